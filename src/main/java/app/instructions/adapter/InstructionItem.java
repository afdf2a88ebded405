/*
 * Represents one instruction row in a FlexibleAdapter list: an icon plus text whose leading part
 * is colored blue. Equality and the hash come from the wrapped Instruction. Binding looks the
 * views up through the holder's id cache, then sets the icon drawable and a spanned copy of the
 * text.
 */
package app.instructions.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.instructions.model.Instruction;

import com.miroro.sparkdriver.R;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;

public final class InstructionItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem {
    /**
     * Must not be null, because the item's identity is delegated to it.
     */
    public final Instruction instruction;

    public InstructionItem(Instruction instruction) {
        Intrinsics.checkNotNullParameter(instruction, "instruction");
        this.instruction = instruction;
    }

    public boolean equals(Object other) {
        if (other instanceof InstructionItem) {
            // Instruction does not override equals, so two items are equal only when they wrap the
            // same Instruction instance.
            return Intrinsics.areEqual(((InstructionItem) other).instruction, this.instruction);
        }
        return false;
    }

    public int hashCode() {
        // Uses the Instruction's identity hash, which matches the reference comparison in equals.
        return this.instruction.hashCode();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.freelancer_item_instruction_list;
    }

    @Override
    public InstructionViewHolder createViewHolder(View v, FlexibleAdapter adapter) {
        Intrinsics.checkNotNullParameter(v, "view");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        return new InstructionViewHolder(v, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder viewHolder, int i, List list) {
        InstructionViewHolder vh = (InstructionViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(vh, "holder");
        Intrinsics.checkNotNullParameter(list, "payloads");
        Instruction instruction = this.instruction;
        Intrinsics.checkNotNullParameter(instruction, "instruction");

        ((ImageView) (vh.getCachedViewById(R.id.instructionIcon))).setImageDrawable(app.util.AppUtilsKt.getDrawableFromContent(vh, instruction.iconRes));

        TextView tvInstruction = ((TextView) (vh.getCachedViewById(R.id.instructionTv)));
        Intrinsics.checkNotNullExpressionValue(tvInstruction, "instructionTv");

        // Wraps the text so that a color span can be attached without touching the Instruction's
        // string.
        SpannableString spannableString = new SpannableString(instruction.text);
        // The span runs from index 0 up to textLength + 1 (exclusive), so characters 0 through
        // textLength are blue. The text must have at least textLength + 1 characters, or setSpan
        // rejects the range. Example: for text "Scan the bag" with textLength 3, "Scan" is
        // colored. The inclusive flags also color text inserted at either edge.
        spannableString.setSpan(new ForegroundColorSpan(app.util.AppUtilsKt.getColorFromContent(vh, R.color.sw_blue_100))
                , 0, instruction.textLength + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        tvInstruction.setText(spannableString);

    }


    public static final class InstructionViewHolder extends FlexibleViewHolder {

        public final View containerView;

        /**
         * Maps view ids to views under containerView. It is created on the first call to
         * getCachedViewById.
         */
        public HashMap viewCache;

        public InstructionViewHolder(View containerView, FlexibleAdapter<?> adapter) {
            super(containerView, adapter, false);
            Intrinsics.checkNotNullParameter(containerView, "containerView");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            this.containerView = containerView;
        }

        public View getContainerView() {
            return this.containerView;
        }

        // Finds a view inside the container once and caches it by id
        public View getCachedViewById(int i) {
            // Created lazily, so a holder that is never bound allocates no map.
            if (this.viewCache == null) {
                this.viewCache = new HashMap();
            }
            View view = (View) (this.viewCache.get(i));
            if (view == null) {
                View containerView = this.getContainerView();
                if (containerView == null) {
                    return null;
                }
                view = containerView.findViewById(i);
                // A null result is stored too, but because get returns null for it, the lookup
                // repeats on the next call.
                this.viewCache.put(i, view);
            }
            return view;
        }

    }
}
