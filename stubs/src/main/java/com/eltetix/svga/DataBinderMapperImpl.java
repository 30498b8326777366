// Stand-in for the data-binding mapper of the vendored SVGA player library (it has no layouts, so it maps
// none).
package com.eltetix.svga;

import androidx.databinding.MergedDataBinderMapper;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
}
