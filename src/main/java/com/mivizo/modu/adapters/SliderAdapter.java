/*
 * Feeds SliderItem images and captions to an auto image slider. The item list can be replaced,
 * added to or shortened, and each of these changes calls notifyDataSetChanged so the slider
 * rebuilds its pages. Each page loads the item's image with Glide and splits the item's title
 * string into a title and a description.
 */
package com.mivizo.modu.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivizo.modu.R;
import com.mivizo.modu.models.SliderItem;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class SliderAdapter extends SliderViewAdapter<SliderAdapter.SliderAdapterVH> {
    /**
     * The list starts empty, so getCount is zero until items are added or renewed.
     */
    private List<SliderItem> mSliderItems = new ArrayList<>();
    private Context context;

    public SliderAdapter(Context context) {
        this.context = context;
    }

    public void renewItems(List<SliderItem> sliderItems) {
        // Keeps the caller's list itself, not a copy, so later addItem and deleteItem calls change
        // that same list.
        this.mSliderItems = sliderItems;
        notifyDataSetChanged();
    }

    public void deleteItem(int position) {
        // position must be within 0 to getCount() - 1, or List.remove throws.
        this.mSliderItems.remove(position);
        notifyDataSetChanged();
    }

    public void addItem(SliderItem sliderItem) {
        this.mSliderItems.add(sliderItem);
        notifyDataSetChanged();
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        // Inflating with a null parent means the layout params set on the XML root are not applied
        // to the page view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_layout_item, null);
        return new SliderAdapterVH(view);
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, int position) {
        SliderItem sliderItem = mSliderItems.get(position);

        Glide.with(viewHolder.itemView.getContext())
                .load(sliderItem.getImage())
                .fitCenter()
                .into(viewHolder.imageViewBackground);

        // title holds "title;description"
        String[] titleParts = sliderItem.getTitle().split(";");
        String title = titleParts[0];
        // A title without ';' gets an empty description, and text after a second ';' is dropped.
        // E.g. "Derby;Kickoff at 20:00" gives "Derby" and "Kickoff at 20:00".
        String desc = titleParts.length > 1 ? titleParts[1] : "";

        viewHolder.textViewTitle.setText(title);
        viewHolder.textViewDescription.setText(desc);
    }

    @Override
    public int getCount() {
        return mSliderItems.size();
    }

    class SliderAdapterVH extends SliderViewAdapter.ViewHolder {
        View itemView;
        ImageView imageViewBackground;
        ImageView imageGifContainer;
        TextView textViewDescription;
        TextView textViewTitle;

        public SliderAdapterVH(View itemView) {
            super(itemView);
            imageViewBackground = itemView.findViewById(R.id.iv_auto_image_slider);
            imageGifContainer = itemView.findViewById(R.id.iv_gif_container);
            textViewDescription = itemView.findViewById(R.id.tv_auto_image_slider_2);
            textViewTitle = itemView.findViewById(R.id.tv_auto_image_slider);
            this.itemView = itemView;
        }
    }
}
