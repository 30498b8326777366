/*
 * Computes a CRC32 over the central directory of a ZIP file. readEocd finds the End of Central
 * Directory record near the end of the file and extracts the directory's size and offset.
 * crcOfCentralDirectory then reads exactly that many bytes from that offset into the checksum.
 * crcOfZipFile chains the two on a read-only file and closes it afterwards.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.zip.CRC32;
import java.util.zip.ZipException;

public final class ZipCentralDirectory {
    private static final int EOCD_MIN_SIZE = 22;
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int MAX_COMMENT_SIZE = 16 * 1024;

    /**
     * This helper calculates the CRC of everything in the Central Directory (including
     * headers).
     *
     * @param file File in which the central directory has to be read.
     * @param eocd End of Central directory metadata.
     * @return CRC32 of the Central Directory.
     * @throws IOException if anything fails to parse the {@link RandomAccessFile}.
     */
    public static long crcOfCentralDirectory(RandomAccessFile file, EndOfCentralDirectory eocd)
            throws IOException {
        CRC32 crc = new CRC32();

        long centralDirectorySize = eocd.centralDirectorySize;
        file.seek(eocd.centralDirectoryOffset);
        // Reads at most 16 KiB at a time, so a 40000-byte directory is read as 16384, 16384 and
        // 7232 bytes. A size of 0 reads nothing and returns the CRC of no data.
        int bufSize = (int) Math.min(MAX_COMMENT_SIZE, centralDirectorySize);
        byte[] buffer = new byte[MAX_COMMENT_SIZE];

        int bytesRead = file.read(buffer, 0, bufSize);
        // The loop ends once the whole size has been read, or earlier at end of file, in which
        // case the CRC covers only the bytes actually read.
        while (bytesRead != -1) {
            crc.update(buffer, 0, bytesRead);

            centralDirectorySize -= bytesRead;
            if (centralDirectorySize == 0) {
                break;
            }

            bufSize = (int) Math.min(MAX_COMMENT_SIZE, centralDirectorySize);
            bytesRead = file.read(buffer, 0, bufSize);
        }

        return crc.getValue();
    }

    public static EndOfCentralDirectory readEocd(RandomAccessFile f) throws IOException, ZipException {
        // The record is at least 22 bytes long, so the last place it can start is the file length
        // minus 22.
        long eocdOffset = f.length() - EOCD_MIN_SIZE;
        if (eocdOffset < 0) {
            throw new ZipException("File too short to be a zip file: " + f.length());
        }

        // Scan backwards over at most 64 KiB for the signature
        long scanOffset = eocdOffset - 0x10000;
        if (scanOffset < 0) {
            scanOffset = 0;
        }

        // readInt reads big-endian while ZIP stores its fields little-endian, so the signature is
        // byte-reversed for the comparison. The later fields are reversed back the same way.
        int eocdHeader = Integer.reverseBytes(EOCD_SIGNATURE);

        do {
            f.seek(eocdOffset);
            if (f.readInt() == eocdHeader) {
                break;
            }

            eocdOffset--;
        } while (eocdOffset >= scanOffset);

        // Dropping below the scan limit means every candidate offset was tried without a match.
        if (eocdOffset < scanOffset) {
            throw new ZipException("End Of Central Directory signature not found");
        }

        // After the 4-byte signature, these four 2-byte fields are skipped so the next two reads
        // land on the directory size and offset.
        f.skipBytes(2);                 // diskNumber
        f.skipBytes(2);                 // diskWithCentralDirStart
        f.skipBytes(2);                 // numEntries
        f.skipBytes(2);                 // totalNumEntries

        EndOfCentralDirectory eocd = new EndOfCentralDirectory();
        // Masking with 0xffffffffL keeps these 32-bit fields unsigned, so values of 2^31 and above
        // do not turn negative.
        eocd.centralDirectorySize = 0xffffffffL & Integer.reverseBytes(f.readInt());
        eocd.centralDirectoryOffset = 0xffffffffL & Integer.reverseBytes(f.readInt());

        return eocd;
    }

    public static long crcOfZipFile(File zipFile) throws IOException {
        RandomAccessFile file = new RandomAccessFile(zipFile, "r");
        try {
            EndOfCentralDirectory eocd = readEocd(file);
            long crc = crcOfCentralDirectory(file, eocd);
            return crc;
        } finally {
            file.close();
        }
    }

    public static class EndOfCentralDirectory {
        public long centralDirectorySize;
        public long centralDirectoryOffset;
    }
}
