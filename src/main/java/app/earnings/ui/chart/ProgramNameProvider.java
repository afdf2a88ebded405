/*
 * Zero-argument Kotlin function, shared as one singleton, that returns the same string resource id
 * on every call.
 */
package app.earnings.ui.chart;

import com.miroro.sparkdriver.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProgramNameProvider extends Lambda<Integer> implements Function0<Integer> {
    public static final ProgramNameProvider INSTANCE = new ProgramNameProvider();

    public ProgramNameProvider() {
        // Passing 0 declares the lambda's arity as zero arguments.
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public Integer invoke() {
        return R.string.program_name_and_date_value;
    }
}
