/*
 * Splits a symbol's interleaved codeword stream into separate blocks as laid out by the version's
 * error-correction description. deinterleave allocates one DataBlock for each block counted across
 * the ECB entries, then reads the raw bytes round-robin over all blocks: first the data bytes
 * every block has, then one extra data byte for the longer blocks, then the error-correction
 * bytes. Each resulting block keeps its data-codeword count and its full codeword array.
 */
package unnamed;

/**
 * 编码位解析存储类
 *
 */
public final class DataBlock {

  private final int numDataCodewords;
  private final byte[] codewords;//全部的字节（包括纠错和 纯数据字节）

  private DataBlock(int numDataCodewords, byte[] codewords) { //初始化参数
    this.numDataCodewords = numDataCodewords;
    this.codewords = codewords;
  }


  /**
   * Expects rawCodewords to hold exactly the sum of all block sizes; a shorter array fails with an
   * index error while filling, a longer one fails the final length check.
   */
  public static DataBlock[] deinterleave(byte[] rawCodewords, Version version) {
     //版本解析出的纠错块
      Version.ECBlocks ecBlocks = version.getECBlocks();

      Version.ECB[] ecBlockArray = ecBlocks.getECBlocks();
      int totalBlocks = 0;
      for (Version.ECB ecBlock : ecBlockArray) {
          totalBlocks += ecBlock.getCount();
      }
      //初始化数据块数组
      DataBlock[] result = new DataBlock[totalBlocks];
      int numResultBlocks = 0;
      for (Version.ECB ecBlock : ecBlockArray) {
          //每一个块 的数量 （累加）
          for (int i = 0; i < ecBlock.getCount(); i++) {
              int numDataCodewords = ecBlock.getDataCodewords();
              int numBlockCodewords = ecBlocks.getECCodewords() + numDataCodewords; //块等于纠错码+数据码
              // Every block gets room for the shared EC codeword count plus its own data count.
              result[numResultBlocks++] = new DataBlock(numDataCodewords, new byte[numBlockCodewords]);
          }
      }


      // Longer blocks hold one more data byte than shorter ones.
      int longerBlocksTotalCodewords = result[0].codewords.length;
      //长度减去纠错码数为长块的数据位数，短块少一位。
      int longerBlocksNumDataCodewords = longerBlocksTotalCodewords - ecBlocks.getECCodewords();
      // Lengths come from block 0, which is assumed to be longest; for 3 data and 5 EC codewords
      // that is 8 in total, 3 longer data codewords and 2 shorter.
      int shorterBlocksNumDataCodewords = longerBlocksNumDataCodewords - 1;

      // first fill out as many elements as all of them have
      int rawCodewordsOffset = 0;
      // Byte i of block j comes from raw[i * numResultBlocks + j]; with 3 blocks, raw bytes 0, 1
      // and 2 become byte 0 of blocks 0, 1 and 2.
      for (int i = 0; i < shorterBlocksNumDataCodewords; i++) {
          for (int j = 0; j < numResultBlocks; j++) {
              result[j].codewords[i] = rawCodewords[rawCodewordsOffset++];
          }
      }

      // Fill out the last data block in the longer ones
      //获取块数
      boolean specialVersion = version.getVersionNumber() == 24;
      // Version 24 gives the extra data byte to only the first 8 blocks; every other version gives
      // it to every block.
      int numLongerBlocks = specialVersion ? 8 : numResultBlocks;
      for (int j = 0; j < numLongerBlocks; j++) {
          result[j].codewords[shorterBlocksNumDataCodewords] = rawCodewords[rawCodewordsOffset++];
      }
      // Now add in error correction blocks
      //获取长度
      int max = result[0].codewords.length;
      // For version 24 the EC bytes are dealt starting from block 8 and wrapping round, and blocks
      // past index 7 write one position earlier because they hold one fewer data byte; with 10
      // blocks, j = 0 fills block 8 at i - 1.
      for (int i = longerBlocksNumDataCodewords; i < max; i++) {
          for (int j = 0; j < numResultBlocks; j++) {
              int jOffset = specialVersion ? (j + 8) % numResultBlocks : j;
              int iOffset = specialVersion && jOffset > 7 ? i - 1 : i;
              result[jOffset].codewords[iOffset] = rawCodewords[rawCodewordsOffset++];
          }
      }

      // Confirms every raw byte was used.
      if (rawCodewordsOffset != rawCodewords.length) {
          throw new IllegalArgumentException();
      }

      return result;
  }

  public int getNumDataCodewords() {
    return numDataCodewords;
  }

  /**
   * Returns the internal array itself, so changes made by the caller are seen by this block.
   */
  public byte[] getCodewords() {
    return codewords;
  }
}
