/*
 * Click callback for one chooser cell. Each call builds a new DefaultNavComponentInfo from the
 * captured label, package name and class name, pushes it to the captured observer with onNext, and
 * returns Unit.
 */
package app.driver.chooser;

import com.miroro.swift.belnerel.model.DefaultNavComponentInfo;

import io.reactivex.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NavInfoEmitter extends Lambda implements Function0 {
    public final String className;
    public final CharSequence label;
    public final Observer observer;
    public final String packageName;

    @Override
    public Object invoke() {
        Observer navSelectObserver;
        navSelectObserver = this.observer;
        // The label is turned into a String at click time, not when the cell was bound.
        String labelText = this.label.toString();
        String packageName = this.packageName;
        // Throws if the package or class name is null, before anything is emitted.
        Intrinsics.checkNotNullExpressionValue(packageName, "packageName");
        String className = this.className;
        Intrinsics.checkNotNullExpressionValue(className, "className");
        DefaultNavComponentInfo navInfo = new DefaultNavComponentInfo(labelText, packageName, className);
        navSelectObserver.onNext(navInfo);
        return Unit.INSTANCE;
    }

    public NavInfoEmitter(CharSequence label, String packageName, String className, ChooserListItem.ChooserViewHolder chooserViewHolder, Observer observer) {
        super(0);
        this.label = label;
        this.packageName = packageName;
        this.className = className;
        this.observer = observer;
    }
}
