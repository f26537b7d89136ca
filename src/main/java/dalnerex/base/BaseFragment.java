package dalnerex.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import dalnerex.base.app.AppHolder;

import app.browser.vpn.dialogs.MessageEvent;
import app.browser.vpn.dialogs.TaskSign;

/**
 * A page inside a screen: inflates its layout, then runs initData and initView once the view
 * exists, and receives the app's messages while its view lives.
 */
public abstract class BaseFragment extends Fragment {
    public abstract int getLayoutId();

    public abstract void initView(View rootView);

    public void initData() {
    }

    public void onMessageEvent(MessageEvent event) {
    }

    public void onTaskSign(TaskSign sign) {
    }

    public void onAdMessage(int msgId, String key) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppHolder.getApp().screens.add(this);
        initData();
        initView(view);
    }

    @Override
    public void onDestroyView() {
        AppHolder.getApp().screens.remove(this);
        super.onDestroyView();
    }
}
