// Stand-in for PRDownloader's data-binding mapper (the library has no layouts, so it maps none).
package com.downloader;

import androidx.databinding.MergedDataBinderMapper;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
}
