/*
 * Turns the share library's info objects into Umeng ShareAction calls. Each share method builds
 * the matching Umeng media (image, music, web page, video or text), copies an optional title,
 * thumbnail and description, maps the platform type, wraps the caller's callback in a
 * ShareCallbackAdapter and calls share. buildImage picks one image source in a fixed order, and
 * the two exchange methods translate platform enums in each direction, with QQ as the fallback
 * both ways.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.eltetix.sharestatistic.entity.SDescription;
import com.eltetix.sharestatistic.entity.SImage;
import com.eltetix.sharestatistic.entity.ShareImageInfo;
import com.eltetix.sharestatistic.entity.ShareMusicInfo;
import com.eltetix.sharestatistic.entity.SharePlatType;
import com.eltetix.sharestatistic.entity.ShareTextInfo;
import com.eltetix.sharestatistic.entity.ShareUrlInfo;
import com.eltetix.sharestatistic.entity.ShareVideoInfo;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;

public class ShareHandlerImpl implements ShareHandler<SHARE_MEDIA> {

    /**
     * Uses the first source that is set, in the order URL, bitmap, non-empty byte array, local
     * file, positive resource id; for example an SImage holding both a URL and a bitmap gives a
     * URL image. Returns null for a null image or when no source is set.
     */
    private UMImage buildImage( Activity activity, SImage image){
        if(image == null) return null;
        if(!TextUtils.isEmpty(image.getImageUrl())) return new UMImage(activity, image.getImageUrl());
        if(image.getBitmap() != null) return new UMImage(activity, image.getBitmap());
        if(image.getBytes() != null && image.getBytes().length > 0) return new UMImage(activity, image.getBytes());
        if(image.getLocalFile() != null) return new UMImage(activity, image.getLocalFile());
        if(image.getResoureId() > 0) return new UMImage(activity, image.getResoureId());
        return null;
    }


    @Override
    public void shareImage(ShareImageInfo info) {
        ShareAction action = new ShareAction(info.getActivity());
        SImage[] shareImages = info.getShareImages();
        // A null array and an empty array both end in the same RuntimeException before anything is
        // shared.
        if(shareImages == null) throw new RuntimeException("please config one pic at least for share!");
        // Two or more images go through withMedias and the thumbnail is not used; a single image
        // goes through withMedia and may carry the thumbnail.
        if(shareImages.length > 1){
            // 分享多张图片
            UMImage[] arr = new UMImage[shareImages.length];
            for(int i = 0; i < shareImages.length; i ++){
                arr[i] = buildImage(info.getActivity(), shareImages[i]);
            }
            // An entry whose image could not be built stays null in the array.
            action.withMedias(arr);
        }else if(shareImages.length == 1){
            // 分享一张图片
            UMImage img = buildImage(info.getActivity(), shareImages[0]);
            // The thumbnail is set only when the main image was built, since setThumb is called on
            // img.
            if(info.getThumbImage() != null && img != null){
                img.setThumb(buildImage(info.getActivity(), info.getThumbImage()));
            }
            action.withMedia(img);
        }else throw new RuntimeException("please config one pic at least for share!");

        // 判断是否有描述
        if(!TextUtils.isEmpty(info.getText())){
            action.withText(info.getText());
        }

        // Platform, callback and share come last, after every medium and the optional text are
        // attached.
        action.setPlatform(exchangeSharePlatToThirdPlat(info.getPlatType()))
                .setCallback(new ShareCallbackAdapter(this, info.getCallback()))
                .share();
    }

    @Override
    public void shareMusic(ShareMusicInfo info) {
        // Title, thumbnail and description are copied only when the description object is present
        // and each field is non-empty or non-null.
        UMusic shareMusic = new UMusic(info.getMusicPlayUrl());
        SDescription description = info.getWithDesc();
        if(description != null){
            if(!TextUtils.isEmpty(description.getTitle())){
                shareMusic.setTitle(description.getTitle());
            }
            if(description.getThumbImage() != null){
                shareMusic.setThumb(buildImage(info.getActivity(), description.getThumbImage()));
            }
            if(!TextUtils.isEmpty(description.getDescription())){
                shareMusic.setDescription(description.getDescription());
            }
        }
        if(!TextUtils.isEmpty(info.getTargetJumpUrl())){
            // The jump URL is set only when it is non-empty.
            shareMusic.setmTargetUrl(info.getTargetJumpUrl());
        }
        new ShareAction(info.getActivity()).setPlatform(exchangeSharePlatToThirdPlat(info.getPlatType()))
                .withMedia(shareMusic)
                .setCallback(new ShareCallbackAdapter(this, info.getCallback()))
                .share();
    }

    @Override
    public void shareText(ShareTextInfo info) {
        // img is built before the check but attached only when a thumbnail was given; buildImage
        // also returns null for a null thumbnail.
        UMImage img = buildImage(info.getActivity(),info.getThumbImage());
        ShareAction action = new ShareAction(info.getActivity());
        if(info.getThumbImage() != null){
            // 封面图
            action.withMedia(img);
        }
        // Unlike shareImage and shareVideo, the text is passed even when it is empty.
        action.withText(info.getText())
                .setPlatform(exchangeSharePlatToThirdPlat(info.getPlatType()))
                .setCallback(new ShareCallbackAdapter(this, info.getCallback()))
                .share();
    }

    @Override
    public void shareUrl(ShareUrlInfo info) {
        // Same description handling as shareMusic, applied to a web link.
        UMWeb umWeb = new UMWeb(info.getShareUrl());
        SDescription description = info.getWithDesc();
        if(description != null){
            if(!TextUtils.isEmpty(description.getTitle())){
                umWeb.setTitle(description.getTitle());
            }
            if(description.getThumbImage() != null){
                umWeb.setThumb(buildImage(info.getActivity(), description.getThumbImage()));
            }
            if(!TextUtils.isEmpty(description.getDescription())){
                umWeb.setDescription(description.getDescription());
            }
        }
        new ShareAction(info.getActivity())
                .setPlatform(exchangeSharePlatToThirdPlat(info.getPlatType()))
                .setCallback(new ShareCallbackAdapter(this, info.getCallback()))
                .withMedia(umWeb)
                .share();
    }

    @Override
    public void shareVideo(ShareVideoInfo info) {
        UMVideo video = new UMVideo(info.getNetVideoUrl());
        SDescription description = info.getWithDesc();
        if(description != null){
            if(!TextUtils.isEmpty(description.getTitle())){
                video.setTitle(description.getTitle());
            }
            if(description.getThumbImage() != null){
                video.setThumb(buildImage(info.getActivity(), description.getThumbImage()));
            }
            if(!TextUtils.isEmpty(description.getDescription())){
                video.setDescription(description.getDescription());
            }
        }
        ShareAction action = new ShareAction(info.getActivity());
        // Optional text is attached to the action alongside the video.
        if(!TextUtils.isEmpty(info.getText())){
            action.withText(info.getText());
        }
        action.setPlatform(exchangeSharePlatToThirdPlat(info.getPlatType()))
                .withMedia(video)
                .setCallback(new ShareCallbackAdapter(this, info.getCallback()))
                .share();
    }

    @Override
    public SHARE_MEDIA exchangeSharePlatToThirdPlat(SharePlatType platType) {
        // Starts from QQ, so a null or unlisted platform type is shared to QQ; for example Weibo
        // maps to SINA and WeChat to WEIXIN.
        SHARE_MEDIA media = SHARE_MEDIA.QQ;
        if(platType == SharePlatType.QQ) media = SHARE_MEDIA.QQ;
        else if(platType == SharePlatType.QZONE) media = SHARE_MEDIA.QZONE;
        else if(platType == SharePlatType.WeChat) media = SHARE_MEDIA.WEIXIN;
        else if(platType == SharePlatType.WeChatCircle) media = SHARE_MEDIA.WEIXIN_CIRCLE;
        else if(platType == SharePlatType.Weibo) media = SHARE_MEDIA.SINA;
        return media;
    }

    @Override
    public SharePlatType exchangeThirdPlatToSharePlat(SHARE_MEDIA platType) {
        // Reverses exchangeSharePlatToThirdPlat for the five listed platforms; any other Umeng
        // platform, or null, comes back as QQ.
        SharePlatType type = SharePlatType.QQ;
        if(platType == SHARE_MEDIA.QQ) type = SharePlatType.QQ;
        else if(platType == SHARE_MEDIA.WEIXIN) type = SharePlatType.WeChat;
        else if(platType == SHARE_MEDIA.WEIXIN_CIRCLE) type = SharePlatType.WeChatCircle;
        else if(platType == SHARE_MEDIA.SINA) type = SharePlatType.Weibo;
        else if(platType == SHARE_MEDIA.QZONE) type = SharePlatType.QZONE;
        return type;
    }
}
