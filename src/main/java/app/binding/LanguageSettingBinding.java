/*
 * Binds the fragment_language_setting layout, whose LinearLayoutCompat root holds a title bar and
 * an item container, and fails fast if either id is missing. Both inflate overloads route through
 * bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.obdeza.net.R;
import com.obdeza.net.ui.customview.CustomTitleBar;

import androidx.viewbinding.ViewBindings;

public final class LanguageSettingBinding {

    /**
     * 生成本布局绑定类
     *
     * @param inflater 布局解析器
     * @return 返回生成的绑定
     */
    public static LanguageSettingBinding inflate(final LayoutInflater inflater) {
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
    public static LanguageSettingBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup parent,
            final boolean attachToParent
    ) {
        // Inflated detached and then added by hand when attachToParent is true, so the returned
        // binding always wraps the layout root. A null parent with attachToParent true fails at
        // addView.
        final var view = inflater.inflate(R.layout.fragment_language_setting, parent, false);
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
    public static LanguageSettingBinding bind(final View view) {
        // 保存视图 id
        final int[] vId = new int[0x1];
        // Lookups run item_container first, then title_bar, and vId keeps the id being looked up
        // so the catch can name it. A layout lacking only title_bar yields a message naming
        // title_bar.
        try {
            int id = R.id.item_container;
            vId[0] = id;
            final LinearLayout itemContainer = ViewBindings.findChildViewById(view, id);
            if (null == itemContainer) throw new NullPointerException();
            id = R.id.title_bar;
            vId[0] = id;
            final CustomTitleBar titleBar = ViewBindings.findChildViewById(view, id);
            if (null == titleBar) throw new NullPointerException();
            // The root is cast to LinearLayoutCompat while itemContainer is a plain LinearLayout.
            // A root of another class throws ClassCastException, which passes through the catch
            // unchanged.
            return new LanguageSettingBinding(
                    (LinearLayoutCompat) view,
                    itemContainer,
                    titleBar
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
    public LinearLayoutCompat getRoot() {
        return root;
    }

    private final LinearLayoutCompat root;

    public final LinearLayout itemContainer;
    public final CustomTitleBar titleBar;

    private LanguageSettingBinding(
            final LinearLayoutCompat root,
            final LinearLayout itemContainer,
            final CustomTitleBar titleBar
    ) {
        this.root = root;

        this.itemContainer = itemContainer;
        this.titleBar = titleBar;
    }
}
