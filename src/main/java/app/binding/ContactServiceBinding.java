/*
 * Inflates the fragment_contact_service layout and binds its tab strip, title bar and ViewPager2
 * to final fields. It fails at bind time if any of these views is absent. Both inflate overloads
 * lead into bind, which looks up each child id in turn and then wraps the LinearLayout root
 * together with the views it found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.obdeza.net.R;
import com.obdeza.net.ui.customview.CustomTitleBar;

import androidx.viewbinding.ViewBindings;

public final class ContactServiceBinding {

    /**
     * 生成本布局绑定类
     *
     * @param inflater 布局解析器
     * @return 返回生成的绑定
     */
    public static ContactServiceBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * 生成本布局绑定类
     *
     * @param inflater 布局解析器
     * @param parent 父容器
     * @param attachToParent 是否插入父容器中
     * @return 返回生成的绑定
     */
    public static ContactServiceBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup parent,
            final boolean attachToParent
    ) {
        // The layout is always inflated with attachToRoot false, so the returned view is the
        // layout's own root, not parent. Parent only supplies the root's layout params and is
        // joined by hand below. Passing attachToParent true with a null parent fails at addView.
        final var view = inflater.inflate(R.layout.fragment_contact_service, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * 绑定视图
     *
     * @param view 要绑定的视图
     * @return 返回生成的绑定
     */
    public static ContactServiceBinding bind(final View view) {
        // 保存视图 id
        final int[] vId = new int[0x1];
        // vId sits outside the try so the catch can still read the id last attempted, because id
        // itself is out of scope there. Lookups run tabs, then title_bar, then view_pager, and the
        // first one missing is reported: with tabs present and title_bar absent, the message names
        // title_bar.
        try {
            int id = R.id.tabs;
            vId[0] = id;
            final TabLayout tabLayout = ViewBindings.findChildViewById(view, id);
            if (null == tabLayout) throw new NullPointerException();
            id = R.id.title_bar;
            vId[0] = id;
            final CustomTitleBar titleBar = ViewBindings.findChildViewById(view, id);
            if (null == titleBar) throw new NullPointerException();
            id = R.id.view_pager;
            vId[0] = id;
            final ViewPager2 viewPager = ViewBindings.findChildViewById(view, id);
            if (null == viewPager) throw new NullPointerException();
            // The cast assumes the layout's top view is a LinearLayout. A mismatch throws
            // ClassCastException, which the catch below does not turn into a missing view message.
            return new ContactServiceBinding(
                    (LinearLayout) view,
                    tabLayout,
                    titleBar,
                    viewPager
            );
        } catch (NullPointerException e) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    view.getResources().getResourceName(vId[0])
            ));
        }
    }

    /**
     * 获得布局视图
     *
     * @return 返回布局视图
     */
    public LinearLayout getRoot() {
        return root;
    }

    private final LinearLayout root;

    public final TabLayout tabLayout;

    public final CustomTitleBar titleBar;

    public final ViewPager2 viewPager;

    private ContactServiceBinding(
            LinearLayout root,
            TabLayout tabLayout,
            CustomTitleBar titleBar,
            ViewPager2 viewPager
    ) {
        this.root = root;

        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
    }
}
