/*
 * Finds every QR code in a bit matrix rather than just one. MultiFinderPatternFinder returns all
 * groups of finder patterns, passing points to a callback taken from the hints. Each group is then
 * run through the inherited processFinderPatternInfo.
 */
package unnamed;

import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.qrcode.detector.Detector;
import com.google.zxing.multi.qrcode.detector.MultiFinderPatternFinder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.detector.FinderPatternInfo;

public final class MultiQrCodeReader extends Detector {

  private static final DetectorResult[] EMPTY_RESULTS = new DetectorResult[0];

  public MultiQrCodeReader(BitMatrix image) {
    super(image);
  }

  public DetectorResult[] detectMulti(Map<DecodeHintType, ?> hints) throws NotFoundException {
    BitMatrix image = getImage();
    ResultPointCallback resultPointCallback =
        hints == null ? null : (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
    MultiFinderPatternFinder finder = new MultiFinderPatternFinder(image, resultPointCallback);
    FinderPatternInfo[] infos = finder.findMulti(hints);

    // An exception means no pattern group was found at all; the empty array below means groups
    // were found but none could be processed.
    if (infos.length == 0) {
      throw NotFoundException.getNotFoundInstance();
    }

    List<DetectorResult> results = new ArrayList<DetectorResult>();
    for (FinderPatternInfo info : infos) {
      // A group that cannot be processed is dropped, so the rest are still returned.
      try {
        DetectorResult result = processFinderPatternInfo(info);
        results.add(result);
      } catch (ReaderException ignored) {
      }
    }
    if (results.isEmpty()) {
      return EMPTY_RESULTS;
    } else {
      return results.toArray(new DetectorResult[results.size()]);
    }
  }

}
