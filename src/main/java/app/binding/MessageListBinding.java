/*
 * Binds the fragment_message_list layout under a LinearLayout root: a loading animation, a card
 * holding the list, a header row, page navigation, a RecyclerView and an empty-state text. The
 * header's own children are bound through MessageItemBinding, and the header is exposed as that
 * binding instead of a raw View. A missing id anywhere, in this layout or in the header, ends bind
 * with a single exception naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.obdeza.net.R;
import com.obdeza.net.ui.customview.PageNavigationButton;

import androidx.viewbinding.ViewBindings;

public final class MessageListBinding {

    /**
     * 生成本布局绑定类
     */
    public static MessageListBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * 生成本布局绑定类
     */
    public static MessageListBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup parent,
            final boolean attachToParent
    ) {
        // Inflated detached and then optionally added, so the binding always wraps the layout
        // root. attachToParent true needs a non-null parent.
        final var view = inflater.inflate(R.layout.fragment_message_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * 绑定视图
     */
    public static MessageListBinding bind(final View view) {
        // 保存视图 id
        final int[] vId = new int[0x1];
        // Checks run in this order: img_loading, list_container, list_header, the header's own
        // children, then page_navigation, recycler_view and tv_empty. vId holds the id currently
        // being looked up, for use in the message.
        try {
            int id = R.id.img_loading;
            vId[0] = id;
            final LottieAnimationView imgLoading = ViewBindings.findChildViewById(view, id);
            if (null == imgLoading) throw new NullPointerException();
            id = R.id.list_container;
            vId[0] = id;
            final MaterialCardView listContainer = ViewBindings.findChildViewById(view, id);
            if (null == listContainer) throw new NullPointerException();
            id = R.id.list_header;
            vId[0] = id;
            final View listHeader = ViewBindings.findChildViewById(view, id);
            if (null == listHeader) throw new NullPointerException();
            // A failure inside this nested bind throws its own missing view message, which the catch
            // below passes on.
            final var binding_listHeader = MessageItemBinding.bind(listHeader);
            id = R.id.page_navigation;
            vId[0] = id;
            final PageNavigationButton pageNavigation = ViewBindings.findChildViewById(view, id);
            if (null == pageNavigation) throw new NullPointerException();
            id = R.id.recycler_view;
            vId[0] = id;
            final RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (null == recyclerView) throw new NullPointerException();
            id = R.id.tv_empty;
            vId[0] = id;
            final TextView tvEmpty = ViewBindings.findChildViewById(view, id);
            if (null == tvEmpty) throw new NullPointerException();
            return new MessageListBinding(
                    (LinearLayout) view,
                    imgLoading,
                    listContainer,
                    binding_listHeader,
                    pageNavigation,
                    recyclerView,
                    tvEmpty
            );
        } catch (NullPointerException e) {
            // The nested bind's error already names its view; the others get the last stored id's.
            if (e.getMessage() != null) throw e;
            // Reached for exceptions with no message, such as the bare ones thrown after a null
            // lookup here. For example, a missing recycler_view leaves vId[0] at that id, and the
            // message names it.
            throw new NullPointerException("Missing required view with ID: ".concat(
                    view.getResources().getResourceName(vId[0])
            ));
        }
    }

    /**
     * 获得布局
     */
    public LinearLayout getRoot() {
        return root;
    }

    private final LinearLayout root;

    public final LottieAnimationView imgLoading;
    public final MaterialCardView listContainer;
    /**
     * Holds the header's nested binding in place of the raw View found under list_header.
     */
    public final MessageItemBinding listHeader;
    public final PageNavigationButton pageNavigation;
    public final RecyclerView recyclerView;
    public final TextView tvEmpty;

    /**
     * Receives the header already bound, so a MessageListBinding exists only if the header's
     * required views were also found.
     */
    private MessageListBinding(
            final LinearLayout root,
            final LottieAnimationView imgLoading,
            final MaterialCardView listContainer,
            final MessageItemBinding listHeader,
            final PageNavigationButton pageNavigation,
            final RecyclerView recyclerView,
            final TextView tvEmpty
    ) {
        this.root = root;
        this.imgLoading = imgLoading;
        this.listContainer = listContainer;
        this.listHeader = listHeader;
        this.pageNavigation = pageNavigation;
        this.recyclerView = recyclerView;
        this.tvEmpty = tvEmpty;
    }
}
