/*
 * Builds the rows of a ListView from a list of iteam_position items, each row showing the item's
 * name in a liste_mains layout. Rows are reused through a view holder kept in the view's tag, and
 * each bound row plays a slide animation chosen by scroll direction.
 */
package com.el.kasem.TipeGam1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.el.kasem.TipeGam1.iteam.iteam_position;

import java.util.List;

class MyAdapter extends BaseAdapter {  ///---------MyAdapter Start----------
    private Context applicationContext;
    private List<iteam_position> iData;
    /**
     * Position of the last row bound; starting at -1 makes the first row, position 0, count as
     * scrolling down.
     */
    private int lastPosition = -1;

    public MyAdapter(Context applicationContext, List<iteam_position> iData) {
        this.applicationContext = applicationContext;
        // The list is kept by reference, so later changes to it show after notifyDataSetChanged.
        this.iData = iData;
    }

    @Override
    public int getCount() {
        return iData.size();
    }

    @Override
    public Object getItem(int position) {
        return iData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the row's position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder holder = null;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.liste_mains, null);
            holder = new MyViewHolder();
            holder.text_main1 = convertView.findViewById(R.id.text_main1);
            iteam_position iteam_position = iData.get(position);
            holder.text_main1.setText(iteam_position.getText_array_name());
            // Storing the holder in the tag lets a recycled row skip findViewById.
            convertView.setTag(holder);
        } else {

            holder = (MyViewHolder) convertView.getTag();
        }

        iteam_position iteam_position = iData.get(position);
        // Set on every call, because a recycled row still shows its previous item's name.
        holder.text_main1.setText(iteam_position.getText_array_name());

        // slide in from below when scrolling down, from above when scrolling up
        Animation animation = AnimationUtils.loadAnimation(applicationContext,
                (lastPosition < position) ? R.anim.show_down_anim : R.anim.show_up_anim);
        convertView.startAnimation(animation);
        // Example: binding row 5 then row 4 gives 5 < 4 false, so row 4 uses show_up_anim.
        lastPosition = position;


        return convertView;
    }

    /**
     * My View Holder which holds a reference to
     * the TextView of the liste_mains item layout
     */
    private class MyViewHolder {
        TextView text_main1;  //declare TextView Widgets here
    }
}
