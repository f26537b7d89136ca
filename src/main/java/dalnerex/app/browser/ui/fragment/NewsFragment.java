/*
 * Page fragment that shows a title taken from its "title" argument. initData copies the argument
 * into title, which starts as an empty string, after passing it through the null checks. initView
 * then finds tv_title inside the view cached under ViewIds.root and sets its text. findCachedView
 * memoises lookups under getView() in viewCache. onDestroyView clears that cache so views from a
 * destroyed hierarchy are not handed out after the view is recreated.
 */
package dalnerex.app.browser.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import anon.browser.protecc.app.R;

import dalnerex.base.BaseFragment;

import app.browser.vpn.dialogs.MessageEvent;
import app.browser.vpn.dialogs.Preconditions;
import app.browser.vpn.dialogs.TaskSign;
import app.browser.vpn.dialogs.ViewIds;

import java.util.LinkedHashMap;
import java.util.Map;

public final class NewsFragment extends BaseFragment {
   public String title;
   public Map<Integer, View> viewCache;

   @Override
   public void initData() {
      super.initData();
      String argTitle;
      Bundle arguments = this.getArguments();
      // argTitle is null when there are no arguments or no "title" key. It goes through both null
      // checks before it replaces the default title.
      if (arguments == null) {
         argTitle = null;
      } else {
         argTitle = arguments.getString("title");
      }

      Preconditions.checkNotNull(argTitle);
      Preconditions.checkExpressionNotNull(argTitle, "arguments?.getString(\"title\")!!");
      this.title = argTitle;
   }

   @Override
   public int getLayoutId() {
      return R.layout.fragment_news;
   }

   @Override
   public void initView(View rootView) {
      Preconditions.checkParameterNotNull(rootView, "rootView");
      // findCachedView searches under getView(), not under rootView, and returns null when
      // getView() is null. This line therefore relies on getView() already returning the
      // fragment's view.
      TextView titleView = this.findCachedView(ViewIds.root).findViewById(R.id.tv_title);
      titleView.setText(this.title);
   }

   @Override
   public void onMessageEvent(MessageEvent messageEvent) {
      Preconditions.checkParameterNotNull(messageEvent, "messageEvent");
   }

   @Override
   public void onTaskSign(TaskSign corTaskSign) {
      Preconditions.checkParameterNotNull(corTaskSign, "corTaskSign");
   }

   @Override
   public void onAdMessage(int msgId, String adPosition) {
      Preconditions.checkParameterNotNull(adPosition, "adPosition");
   }

   public void clearViewCache() {
      this.viewCache.clear();
   }

   /**
    * Like the activity version, but it searches under getView(). A null root view or a missing id
    * returns null and caches nothing.
    */
   public View findCachedView(int resId) {
      Map<Integer, View> cache = this.viewCache;
      View cached = cache.get(resId);
      if (cached == null) {
         View root = this.getView();
         if (root == null) {
            return null;
         }

         cached = root.findViewById(resId);
         if (cached == null) {
            return null;
         }

         cache.put(resId, cached);
      }

      return cached;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Emptying the cache after the view is destroyed means the next view hierarchy starts with
      // fresh lookups.
      this.clearViewCache();
   }

   public NewsFragment() {
      this.viewCache = new LinkedHashMap<>();
      this.title = "";
   }
}
