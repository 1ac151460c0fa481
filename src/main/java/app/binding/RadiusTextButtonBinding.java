/*
 * Binds the radius_text_button layout's background image and text view. The views are added
 * straight into a parent supplied by the caller, and that parent then serves as the root. Unlike
 * the fragment bindings, inflate here requires a parent and always attaches, and bind searches
 * under whatever view it is given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.obdeza.net.R;

import androidx.viewbinding.ViewBindings;

public final class RadiusTextButtonBinding {

    /**
     * 生成本布局绑定类
     *
     * @param inflater 布局解析器
     * @return 返回生成的绑定
     */
    public static RadiusTextButtonBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup parent
    ) {
        // A null parent is rejected up front with the message "parent", because the layout is
        // inflated into it and the parent itself is what bind searches.
        if (null == parent) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent, and bind then receives parent instead of
        // the inflated view, so getRoot returns the parent.
        inflater.inflate(R.layout.radius_text_button, parent);
        return bind(parent);
    }

    /**
     * 绑定视图
     *
     * @param view 要绑定的视图
     * @return 返回生成的绑定
     */
    public static RadiusTextButtonBinding bind(final View view) {
        // 保存视图 id
        final int[] vId = new int[0x1];
        try {
            int id = R.id.img_background;
            vId[0] = id;
            final AppCompatImageView imgBackground = ViewBindings.findChildViewById(view, id);
            if (null == imgBackground) throw new NullPointerException();
            id = R.id.tv;
            vId[0] = id;
            final TextView textView = ViewBindings.findChildViewById(view, id);
            if (null == textView) throw new NullPointerException();
            return new RadiusTextButtonBinding(
                    view,
                    imgBackground,
                    textView
            );
        } catch (NullPointerException e) {
            // The message names img_background or tv, whichever lookup failed first.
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
    public View getRoot() {
        return root;
    }

    private final View root;

    public final AppCompatImageView imgBackground;
    public final TextView textView;

    private RadiusTextButtonBinding(
            final View root,
            final AppCompatImageView imgBackground,
            final TextView textView
    ) {
        this.root = root;

        this.imgBackground = imgBackground;
        this.textView = textView;
    }
}
