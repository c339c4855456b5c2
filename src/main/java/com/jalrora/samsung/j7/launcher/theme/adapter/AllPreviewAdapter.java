/*
 * Supplies a ViewPager with one page per drawable resource ID in the given array. Each page is
 * inflated from the all_preview_row layout and gets its drawable in image_preview. The page view
 * is added to the container, serves as the pager's key object, and is removed from the container
 * on destroy.
 */
package com.jalrora.samsung.j7.launcher.theme.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalrora.samsung.j7.launcher.theme.R;

public class AllPreviewAdapter extends PagerAdapter {

   Context mContext;
   LayoutInflater mInflater;
   int[] mResource;

   public AllPreviewAdapter(Context context,int[] resource) {
      this.mContext = context;
      this.mResource = resource;
      // The inflater is fetched once here and reused for every page built in instantiateItem.
      mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
   }

   @Override
   public int getCount() {
      // The page count equals the array length, so an empty array gives a pager with no pages.
      return this.mResource.length;
   }

   @Override
   public boolean isViewFromObject(View view, Object object) {
      // instantiateItem returns the inflated page itself, so a view matches a key only when both
      // are the same object. The cast requires the row layout's root to be a RelativeLayout.
      return view == ((RelativeLayout) object);
   }

   @Override
   public Object instantiateItem(ViewGroup container, int position) {
      // On any failure no view is added, so the pager gets no page for that position; null is
      // returned only when inflating fails.
      View itemView = null;
      try {
         itemView = mInflater.inflate(R.layout.all_preview_row, container, false);
         ImageView imageView = (ImageView) itemView.findViewById(R.id.image_preview);
         imageView.setImageResource(mResource[position]);
         container.addView(itemView);
      } catch (Exception e) {
         e.printStackTrace();
      }
      return itemView;
   }

   public void transformPage(View view, float position) {
      if (position <= -1 || position >= 1) {
         view.setTranslationX(view.getWidth() * position);
         view.setAlpha(0.0f);
      } else if (position == 0) {
         view.setTranslationX(view.getWidth() * position);
         view.setAlpha(1.0f);
      } else {
         view.setTranslationX(view.getWidth() * (-position));
         view.setAlpha(1.0f - Math.abs(position));
      }
   }

   @Override
   public void destroyItem(ViewGroup container, int position, Object object) {
      // Removes the same view that instantiateItem added for this position.
      container.removeView((RelativeLayout) object);
   }
}
