/*
 * Runs PublishPostViewModel.prepareUploadImage with the content, transplant results and list given
 * at construction, wrapped as a Callable that yields a list of UploadImageBean.
 */
package unnamed;

import com.eltetix.kjq.trend.entity.UploadImageBean;
import com.eltetix.kjq.trend.ui.viewmodel.PublishPostViewModel;

import java.util.List;
import java.util.concurrent.Callable;

public final class PublishPostTask implements Callable<List<UploadImageBean>> {
    public final String content;

    public final ImageMetadataTransplanter.TransplantResult[] transplantResults;

    public final List resultList;

    public final PublishPostViewModel viewModel;

    public PublishPostTask(PublishPostViewModel publishPostViewModel, String str, ImageMetadataTransplanter.TransplantResult[] transplantResultArr, List list) {
        this.viewModel = publishPostViewModel;
        this.content = str;
        this.transplantResults = transplantResultArr;
        this.resultList = list;
    }

    @Override
    public final List<UploadImageBean> call() {
        // The task returns the same list object it was given, so its result is whatever
        // prepareUploadImage left in that list.
        this.viewModel.prepareUploadImage(this.content, this.transplantResults, this.resultList);
        return this.resultList;
    }
}
