/*
 * Decodes a barcode image by trying a list of format readers in turn and returning the first
 * result. setHints builds that list from the POSSIBLE_FORMATS and TRY_HARDER hints; decode
 * rebuilds it on every call, while decodeWithState builds it once and reuses it for later images.
 */
package unnamed;

import com.google.zxing.Result;
import com.google.zxing.Reader;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.pdf417.PDF417Reader;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import com.google.zxing.aztec.AztecReader;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.maxicode.MaxiCodeReader;

public final class MultiFormatReader implements Reader {
 private Map<DecodeHintType, ?> hints;
 private Reader[] readers;

 /**
  * Any ReaderException from a reader just moves on to the next; only when all fail, or no list was
  * built, is NotFoundException thrown.
  */
 private Result decodeInternal(BinaryBitmap binaryBitmap) throws NotFoundException {
   Reader[] barcodeReaderArr = this.readers;
   if (barcodeReaderArr != null) {
     int length = barcodeReaderArr.length;
     int i = 0;
     while (i < length) {
       Reader barcodeReader = barcodeReaderArr[i];
      try {
         return barcodeReader.decode(binaryBitmap, this.hints);
       } catch (ReaderException unused) {
         i++;
       }
     }
   }
   throw NotFoundException.getNotFoundInstance();
 }

 @Override
  public Result decode(BinaryBitmap binaryBitmap) throws NotFoundException {
   // Drops any earlier hints, so every call decodes with the default reader set.
   setHints(null);
   return decodeInternal(binaryBitmap);
 }

 public Result decodeWithState(BinaryBitmap binaryBitmap) throws NotFoundException {
   // Keeps readers built by an earlier setHints; builds the defaults only if none exist yet.
   if (this.readers == null) {
     setHints(null);
   }
   return decodeInternal(binaryBitmap);
 }

  @Override
  public void reset() {
   // Before any setHints there are no readers and this does nothing.
   Reader[] barcodeReaderArr = this.readers;
   if (barcodeReaderArr != null) {
     for (Reader reader : barcodeReaderArr) {
       reader.reset();
     }
   }
 }

 public void setHints(Map<DecodeHintType, ?> map) {
   this.hints = map;
   boolean hasOneDFormat = true;
   // Only presence of the key counts, so a TRY_HARDER value of false still enables it.
   boolean tryHarder = map != null && map.containsKey(DecodeHintType.TRY_HARDER);
   Collection collection = map == null ? null : (Collection) map.get(DecodeHintType.POSSIBLE_FORMATS);
   Collection arrayList = new ArrayList();
   if (collection != null) {
     // True when any of these 11 one-dimensional formats is requested; all of them go to a single
     // MultiFormatRowReader.
     if (!(collection.contains(BarcodeFormat.UPC_A) || collection.contains(BarcodeFormat.UPC_E) || collection.contains(BarcodeFormat.EAN_13) || collection.contains(BarcodeFormat.EAN_8) || collection.contains(BarcodeFormat.CODABAR) || collection.contains(BarcodeFormat.CODE_39) || collection.contains(BarcodeFormat.CODE_93) || collection.contains(BarcodeFormat.CODE_128) || collection.contains(BarcodeFormat.ITF) || collection.contains(BarcodeFormat.RSS_14) || collection.contains(BarcodeFormat.RSS_EXPANDED))) {
       hasOneDFormat = false;
     }
     // The row reader goes first normally but last under TRY_HARDER: with formats {QR_CODE,
     // EAN_13} the list is [row reader, QR] without it and [QR, row reader] with it.
     if (hasOneDFormat && !tryHarder) {
       arrayList.add(new MultiFormatRowReader(map));
     }
     if (collection.contains(BarcodeFormat.QR_CODE)) {
       arrayList.add(new QRCodeReader());
     }
     if (collection.contains(BarcodeFormat.DATA_MATRIX)) {
       arrayList.add(new DataMatrixReader());
     }
     if (collection.contains(BarcodeFormat.AZTEC)) {
       arrayList.add(new AztecReader());
     }
     if (collection.contains(BarcodeFormat.PDF_417)) {
       arrayList.add(new PDF417Reader());
     }
     if (collection.contains(BarcodeFormat.MAXICODE)) {
       arrayList.add(new MaxiCodeReader());
     }
     if (hasOneDFormat && tryHarder) {
       arrayList.add(new MultiFormatRowReader(map));
     }
   }
   // Also reached when the requested formats match none of the readers above, such as an empty
   // collection, so the list is never left empty; the defaults are the row reader plus QR, Data
   // Matrix, Aztec, PDF417 and MaxiCode.
   if (arrayList.isEmpty()) {
     if (!tryHarder) {
       arrayList.add(new MultiFormatRowReader(map));
     }
     arrayList.add(new QRCodeReader());
     arrayList.add(new DataMatrixReader());
     arrayList.add(new AztecReader());
     arrayList.add(new PDF417Reader());
     arrayList.add(new MaxiCodeReader());
     if (tryHarder) {
       arrayList.add(new MultiFormatRowReader(map));
     }
   }
   this.readers = (Reader[]) arrayList.toArray(new Reader[arrayList.size()]);
 }

  @Override
  public Result decode(BinaryBitmap binaryBitmap, Map<DecodeHintType, ?> map) throws NotFoundException {
   // Rebuilds the readers from the given hints on every call, so a null map gives the defaults.
   setHints(map);
   return decodeInternal(binaryBitmap);
 }
}
