// Stand-in for the SVGA player's SVGAVideoEntity (the SVGA animation player library, vendored under this
// package; an animation renderer): the undecoded bytes of one loaded .svga file.
package com.eltetix.svga;

public class SVGAVideoEntity {
    private final byte[] data;

    SVGAVideoEntity(byte[] data) {
        this.data = data;
    }

    int size() {
        return data.length;
    }
}
