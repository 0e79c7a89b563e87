package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadalio.aihomework.R;

/** Binding of fragment_book_summary_chat, the book chat: its intro bar (the book's cover, title and author) and its input bar. */
public class FragmentBookSummaryChatBinding extends ViewDataBinding {
    @NonNull
    public final View clSummaryIntro;
    @NonNull
    public final ImageView ivBookCover;
    @NonNull
    public final TextView tvBookTitle;
    @NonNull
    public final TextView tvBookAuthor;
    @NonNull
    public final LayoutSummarySendEditBinding summarySendEdit;

    public FragmentBookSummaryChatBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.clSummaryIntro = root.findViewById(R.id.cl_summary_intro);
        this.ivBookCover = root.findViewById(R.id.iv_book_cover);
        this.tvBookTitle = root.findViewById(R.id.tv_book_title);
        this.tvBookAuthor = root.findViewById(R.id.tv_book_author);
        this.summarySendEdit = new LayoutSummarySendEditBinding(bindingComponent, root.findViewById(R.id.summary_send_edit));
        setRootTag(root);
    }

    @NonNull
    public static FragmentBookSummaryChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_book_summary_chat, root, false);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
