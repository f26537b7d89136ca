/*
 * Supplies pager pages from the fragments list. A position indexes the list directly, the count is
 * the list's size, and every page title is empty. fragments must be assigned before the pager
 * queries the adapter, since getCount and getItem dereference it.
 */
package dalnerex.app.browser.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import dalnerex.base.BaseFragment;

import java.util.List;

public class NewsTabAdapter extends FragmentPagerAdapter {
   public List<BaseFragment> fragments;

   @Override
   public Fragment getItem(int position) {
      return fragments.get(position);
   }

   @Override
   public int getCount() {
      return this.fragments.size();
   }

   @Override
   public CharSequence getPageTitle(int position) {
      return "";
   }

   protected NewsTabAdapter(FragmentManager fm) {
      super(fm);
   }
}
