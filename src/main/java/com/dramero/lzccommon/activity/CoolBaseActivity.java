/*
 * Subclasses get a title-bar layout, EventBus delivery and checked navigation from this class.
 * setContentLayout must run before setmTopTitle, setTvRight or setmTvRightVisible, because only it
 * looks up the views those setters write to. Taps on the bar's left view and right text go to the
 * onClickLeft and onRightClick hooks, which do nothing unless overridden. Both startActivity
 * overloads end in the same check-then-launch path, with null extras meaning no extras.
 */
package com.dramero.lzccommon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dramero.lzccommon.R;
import com.dramero.lzccommon.utils.CoolLogTrace;
import com.dramero.lzccommon.vo.BaseVO;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base of every screen: registered with EventBus from onCreate to onDestroy; setContentLayout puts the
 * screen under the library's title bar (back, title, right text), setContentView stays full screen.
 */
public class CoolBaseActivity extends FragmentActivity {

    protected FrameLayout ly_content;
    protected TextView tv_right;
    private TextView lzcTitleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus refuses to register a class that has no @Subscribe method, and
        // onEventMainThread guarantees every subclass has one. The matching unregister in
        // onDestroy keeps the bus from holding on to finished screens.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * No threadMode is given, so EventBus uses its default and calls this on the posting thread,
     * whatever the method name says. Subclasses override it to react to BaseVO events.
     */
    @Subscribe
    public void onEventMainThread(BaseVO event) {
    }

    public void setContentLayout(int layoutResId) {
        // This replaces any earlier content with the base layout, and the three title-bar fields
        // are set only here. Calling it a second time inflates a fresh title bar and content area.
        setContentView(R.layout.lzc_activity_base);
        ly_content = findViewById(R.id.lzc_base_content);
        tv_right = findViewById(R.id.lzc_base_right);
        lzcTitleView = findViewById(R.id.lzc_base_title);
        findViewById(R.id.lzc_base_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickLeft(v);
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightClick(v);
            }
        });
        // The screen's layout goes in last, as a child of lzc_base_content, because attachToRoot
        // is true. That places it under the title bar.
        getLayoutInflater().inflate(layoutResId, ly_content, true);
    }

    public void setmTopTitle(String title) {
        lzcTitleView.setText(title);
    }

    public void setTvRight(String text) {
        tv_right.setText(text);
    }

    /** 1 shows the right text, anything else hides it. */
    public void setmTvRightVisible(int flag) {
        tv_right.setVisibility(flag == 1 ? View.VISIBLE : View.GONE);
    }

    /** Back in the title bar. Each screen decides itself whether to close (some leave edit mode first). */
    protected void onClickLeft(View v) {
    }

    protected void onRightClick(View v) {
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // resolveActivity returns null when nothing matches the intent, for example a class
        // missing from the manifest. In that case the launch is skipped and logged, rather than
        // startActivity throwing ActivityNotFoundException.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
            // This must come right after startActivity, so that it replaces the animations of the
            // transition just started.
            overridePendingTransition(R.anim.bg_right_in, R.anim.bg_left_out);
        } else {
            CoolLogTrace.i("tag", "tag", "there is no activity can handle this intent: " + cls.getName());
        }
    }
}
