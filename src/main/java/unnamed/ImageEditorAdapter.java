/*
 * Backs a RecyclerView grid of images being edited, where the list always ends with one
 * add-placeholder item and new images go in just before it. coverIndex tracks the single item
 * whose isCover flag is 1, and addData, removeData, setCover and itemMoved each keep it in step as
 * they change items. The static maxImageCount, set by each constructor call, hides the add item
 * once the limit is reached, and since it is static the most recently built adapter's limit
 * applies to all instances. Taps go back through ImageClickListener: close reports a removal, the
 * add tile asks for more images, and any other tile selects.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.eltetix.basiclib.utils.DimenUtil;
import com.eltetix.editor.R;

import java.util.ArrayList;
import java.util.List;

public class ImageEditorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Images followed by exactly one add item; every add and remove keeps that item last.
     */
    private List<CoverImageInfo> items;
    private final LayoutInflater inflater;
    private Context context;

    /**
     * Image limit, overwritten by the constructor with 50 when covers are used and 9 otherwise.
     */
    public static int maxImageCount = 50;
    /**
     * Type values stored in each item: addType marks the add tile, photoType an image.
     */
    public static int addType = 1;
    public static int photoType = 0;

    private boolean useCover;
    /**
     * Position of the cover image in items, or -1 when there is none.
     */
    private int coverIndex = -1;

    private ImageClickListener clickListener;

    public interface ImageClickListener {
        void addImage();

        void selectImage(int position, String pathUrl, String url);

        void removeImage(int position);
    }

    public ImageEditorAdapter(Context context, boolean use_cover) {
        this.context = context;
        useCover = use_cover;
        if (use_cover) {
            maxImageCount = 50;
        } else {
            maxImageCount = 9;
        }
        inflater = LayoutInflater.from(context);
        // 末尾固定一个添加图片项
        items = new ArrayList<>();
        CoverImageInfo info = new CoverImageInfo();
        info.setAddResId(R.drawable.publish_icon_add_image);
        info.setType(addType);
        info.setIsCover(0);
        items.add(info);
    }

    public void addData(List<CoverImageInfo> imageItemList, boolean isShowOriginImage) {
        if (isShowOriginImage) {
            // When no cover is set, the last flagged item in the incoming list sets coverIndex to
            // its position in items after insertion.
            if (coverIndex == -1) {
                for (int i = 0; i < imageItemList.size(); i++) {
                    if (imageItemList.get(i).getIsCover() == 1) {
                        imageItemList.get(i).setIsCover(1);
                        // E.g. with two images already present (items size 3), a flagged item at i
                        // = 1 gets coverIndex 3 - 1 + 1 = 3, where it lands after insertion.
                        coverIndex = items.size() - 1 + i;
                    }
                }
            }
        } else {
            if (coverIndex == -1) {
                // Otherwise the first incoming image becomes the cover, landing where the add item
                // sits now.
                imageItemList.get(0).setIsCover(1);
                coverIndex = items.size() - 1;
            }
        }

        // Inserting at size - 1 keeps the add item at the end.
        items.addAll(items.size() - 1, imageItemList);
        notifyDataSetChanged();
    }

    public void addData(CoverImageInfo item) {
        // A single added image becomes cover only when no cover exists; its index is the add
        // item's current position.
        if (coverIndex == -1) {
            item.setIsCover(1);
            coverIndex = items.size() - 1;
        }
        items.add(items.size() - 1, item);
        notifyDataSetChanged();
    }

    public List<CoverImageInfo> getData() {
        return items;
    }

    public CoverImageInfo getItem(int position) {
        // Returns null for positions outside the list, including RecyclerView.NO_POSITION (-1).
        if (position >= 0 && position <= items.size() - 1) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // items.size() counts the add item. With a limit of 9, eight images give size 9 and all 9
        // rows show, the last being the add tile; nine images give size 10, so only the 9 images
        // show and the add tile is hidden.
        if (null != items && items.size() > 0 && items.size() < maxImageCount + 1) {
            return items.size();
        } else if (null != items && items.size() > 0) {
            return items.size() - 1;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from each item's type; onCreateViewHolder inflates one layout for
        // every type, and bindData branches on it instead.
        return items.get(position).getType();
    }

    public void itemMoved(int toPosition) {
        // Rebuilds coverIndex from the flags after a reorder, scanning only image positions and
        // stopping at the first flagged one; if none is flagged coverIndex keeps its old value.
        for (int i = 0; i < items.size() - 1; i++) {
            if (items.get(i).getIsCover() == 1) {
                coverIndex = i;
                return;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        imageViewHolder.bindData(items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_image_editor, parent, false);
        return new ImageViewHolder(view);
    }

    public void removeData(int index) {
        // The upper bound size - 2 excludes the add item, so it can never be removed.
        if (index < 0 || index > items.size() - 2) {
            return;
        }
        if (coverIndex == index) {
            items.remove(index);
            // More than one item left means at least one image remains before the add item.
            if (items.size() > 1) {
                //默认第一张为封面
                items.get(0).setIsCover(1);
                coverIndex = 0;
            } else {
                coverIndex = -1;
            }
        } else {
            // E.g. with the cover at 3, removing position 1 moves the cover to 2.
            items.remove(index);
            //如果删除的位置小于封面index，记得将封面index减1
            if (coverIndex > index) {
                coverIndex--;
            }
        }

        notifyDataSetChanged();
    }

    public void setClickListener(ImageClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setCover(int position) {
        // Same bound as removeData, so the add tile cannot become cover; the old cover's flag is
        // cleared and both rows are refreshed.
        if (position < 0 || position > items.size() - 2) {
            return;
        }
        if (coverIndex != -1) {
            items.get(coverIndex).setIsCover(0);
            notifyItemChanged(coverIndex);
        }
        items.get(position).setIsCover(1);
        coverIndex = position;
        notifyItemChanged(position);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView photoView;
        public Button closeButton;
        public TextView coverLabel;

        public ImageViewHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.iv_photo);
            closeButton = itemView.findViewById(R.id.bt_close);
            coverLabel = itemView.findViewById(R.id.tv_cover);

            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only reports the position; this adapter removes nothing here.
                    int adapterCurrentPosition = getAdapterPosition();
                    if (clickListener != null) {
                        clickListener.removeImage(adapterCurrentPosition);
                    }
                }
            });
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int adapterCurrentPosition = getAdapterPosition();
                    if (clickListener != null) {
                        CoverImageInfo info = getItem(adapterCurrentPosition);
                        if (info == null) {
                            return;
                        }
                        // When full, items holds maxImageCount + 1 entries and the add item is
                        // hidden, so the last visible position, maxImageCount - 1, is an image;
                        // otherwise the last visible position is the add tile.
                        int size = items.size();
                        if (size >= maxImageCount + 1 && adapterCurrentPosition == maxImageCount - 1) {
                            // 图片已满时最后一项是图片而不是添加项
                            clickListener.selectImage(adapterCurrentPosition, null != info.getImgPath() ? info.getImgPath() : info.getImgUrl(), info.getImgUrl());
                        } else if (adapterCurrentPosition == getItemCount() - 1) {
                            //点击的是点击添加图片
                            clickListener.addImage();
                        } else {
                            // The local path is passed when present, else the remote URL; the URL
                            // is also passed on its own.
                            clickListener.selectImage(adapterCurrentPosition, null != info.getImgPath() ? info.getImgPath() : info.getImgUrl(), info.getImgUrl());
                        }
                    }
                }
            });
        }

        public void bindData(CoverImageInfo imageItem) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.ic_img_loading);
            // The add tile loads its drawable resource with a fixed 4 px corner radius, while
            // photos use centerCrop and a radius from DimenUtil.getDimenValue(4).
            if (imageItem.getType() == addType) {
                RequestBuilder<Drawable> builder = Glide.with(context).
                        load(ResourcesCompat.getDrawable(context.getResources(), imageItem.getAddResId(), null));
                builder.apply(RequestOptions.bitmapTransform(new RoundedCorners(4))).into(photoView);
                // INVISIBLE hides the close button but keeps its layout space.
                closeButton.setVisibility(View.INVISIBLE);
            } else {
                Glide.with(context).load(null != imageItem.getImgPath() ? imageItem.getImgPath() : imageItem.getImgUrl()).apply(options)
                        .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(DimenUtil.getDimenValue(4))))
                        .into(photoView);

                closeButton.setVisibility(View.VISIBLE);
            }
            // The cover label is shown only in cover mode and only on the flagged item; otherwise
            // GONE removes it from layout.
            if (useCover) {
                coverLabel.setVisibility(imageItem.getIsCover() == 1 ? View.VISIBLE : View.INVISIBLE);
            } else {
                coverLabel.setVisibility(View.GONE);
            }
        }

    }

}
