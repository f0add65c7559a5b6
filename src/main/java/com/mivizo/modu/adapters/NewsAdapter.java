/*
 * Shows News items as RecyclerView rows with a date, a title, an HTML description rendered as
 * styled text and a thumbnail loaded by Glide. Tapping a row opens a dialog, built on the given
 * Activity, that shows the item's title and link. Its positive button starts an ACTION_VIEW intent
 * for the link, and its negative button only closes the dialog.
 */
package com.mivizo.modu.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mivizo.modu.R;
import com.mivizo.modu.models.News;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {

    private List<News> newsList;
    private LayoutInflater mInflater;

    /**
     * It is used both to build the dialog and to start the viewer intent. A dialog needs an
     * Activity context, not an application context.
     */
    private Activity activity;

    // data is passed into the constructor
    public NewsAdapter(Context context, List<News> newsList, Activity activity) {
        this.mInflater = LayoutInflater.from(context);
        this.newsList = newsList;
        this.activity = activity;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.news_rv_row, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the textview and imageview in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final News news = newsList.get(position);

        holder.newsDate.setText(news.getPubDate());
        holder.newsTitle.setText(news.getTitle());
        // Html.fromHtml turns the description's markup into styled spans instead of showing the
        // tags as text.
        holder.newsDetail.setText(Html.fromHtml(news.getDescription()));

        Glide.with(mInflater.getContext())
                .load(news.getImgUrl())
                .centerCrop()
                .into(holder.newsThumbnail);

        // Each bind sets a new listener that replaces the one from the row's previous item, so a
        // recycled row always opens its current news item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Yönlendiriliyor ...");
                builder.setMessage("Haberin devamı için belirtilen bağlantıya yönlendiriliyorsunuz... \n" + news.getTitle() + "\n" + news.getLink());

                builder.setPositiveButton("TAMAM", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Uri.parse does not check the link. If no installed app can handle the
                        // resulting intent, startActivity throws ActivityNotFoundException.
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(news.getLink()));
                        activity.startActivity(i);
                    }
                });

                // A null listener makes the negative button just dismiss the dialog.
                builder.setNegativeButton("İPTAL", null);
                builder.create().show();
            }
        });

    }

    // total number of rows
    @Override
    public int getItemCount() {
        return newsList.size();
    }

    // convenience method for getting data at click position
    public News getItem(int id) {
        return newsList.get(id);
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView newsThumbnail;
        TextView newsDate;
        TextView newsTitle;
        TextView newsDetail;

        ViewHolder(View itemView) {
            super(itemView);
            newsThumbnail = (ImageView) itemView.findViewById(R.id.newsThumbnail);
            newsDate = (TextView) itemView.findViewById(R.id.newsDate);
            newsTitle = (TextView) itemView.findViewById(R.id.newsTitle);
            newsDetail = (TextView) itemView.findViewById(R.id.newsDetail);
        }

    }

}
