/*
 * Binds the speed_mode_item layout: a divider, a radio button and three texts, inflated straight
 * into a required parent that then becomes the root. bind checks five ids in this order: divider,
 * radio_btn, tv_clickable_sub_text, tv_sub_text, tv_text. It throws naming the first one missing.
 * The fields are public final and set once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.obdeza.net.R;

import androidx.viewbinding.ViewBindings;

public final class SpeedModeItemBinding {

    /**
     * 生成本布局绑定类
     */
    public static SpeedModeItemBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup parent
    ) {
        // Rejects a null parent before inflating, since the views are attached to it and it is
        // what bind searches.
        if (null == parent) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.speed_mode_item, parent);
        // parent, not the inflated content, is passed to bind, so lookups cover every child of
        // parent, including views added before this call. The first matching descendant in child
        // order is the one returned.
        return bind(parent);
    }

    /**
     * 绑定视图
     */
    public static SpeedModeItemBinding bind(final View view) {
        // 保存视图 id
        final int[] vId = new int[0x1];
        try {
            int id = R.id.divider;
            vId[0] = id;
            final View divider = ViewBindings.findChildViewById(view, id);
            if (null == divider) throw new NullPointerException();
            id = R.id.radio_btn;
            vId[0] = id;
            final AppCompatRadioButton radioBtn = ViewBindings.findChildViewById(view, id);
            if (null == radioBtn) throw new NullPointerException();
            id = R.id.tv_clickable_sub_text;
            vId[0] = id;
            final TextView tvClickableSubText = ViewBindings.findChildViewById(view, id);
            if (null == tvClickableSubText) throw new NullPointerException();
            id = R.id.tv_sub_text;
            vId[0] = id;
            final TextView tvSubText = ViewBindings.findChildViewById(view, id);
            if (null == tvSubText) throw new NullPointerException();
            id = R.id.tv_text;
            vId[0] = id;
            final TextView tvText = ViewBindings.findChildViewById(view, id);
            if (null == tvText) throw new NullPointerException();
            // 返回构建的对象
            return new SpeedModeItemBinding(
                    view,
                    divider,
                    radioBtn,
                    tvClickableSubText,
                    tvSubText,
                    tvText
            );
        } catch (NullPointerException e) {
            // Replaces the bare exception with one naming the id left in vId. For example, a
            // layout lacking tv_sub_text yields a message naming tv_sub_text.
            throw new NullPointerException("Missing required view with ID: ".concat(
                    view.getResources().getResourceName(vId[0])
            ));
        }
    }

    private final View root;

    /**
     * Fields follow the lookup and constructor order. The three TextView parameters share a type,
     * so a swapped argument would compile but bind the wrong text.
     */
    public final View divider;
    public final AppCompatRadioButton radioBtn;
    public final TextView tvClickableSubText;
    public final TextView tvSubText;
    public final TextView tvText;

    private SpeedModeItemBinding(
            final View root,
            final View divider,
            final AppCompatRadioButton radioBtn,
            final TextView tvClickableSubText,
            final TextView tvSubText,
            final TextView tvText
    ) {
        this.root = root;
        this.divider = divider;
        this.radioBtn = radioBtn;
        this.tvClickableSubText = tvClickableSubText;
        this.tvSubText = tvSubText;
        this.tvText = tvText;
    }
}
