/*
 * Maps a driver to a Single of reason codes fetched for the driver's contract type. The contract
 * type's name goes to the injected fetcher, and ReturnReasonsExtractor then unwraps that Single's
 * response into its reason-code list. A driver without a contract type gets a Single that fails
 * with DriverMissingExpectedValue, and no request is made.
 */
package reason.fetch;

import com.miroro.sparkdriver.data.model.ContractType;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.DriverMissingExpectedValue;

import io.reactivex.Single;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.single.SingleError;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ContractTypeReasonCodesMapper<T, R> implements io.reactivex.functions.Function {
    /**
     * Takes a contract-type name and returns a Single of a ReasonsResponse;
     * PartialRejectReasonCodesFunction has this shape.
     */
    public final Function1 fetcher;

    public ContractTypeReasonCodesMapper(Function1 fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public final Object apply(Object o) {
        String name;
        Driver driver = (Driver) o;
        Intrinsics.checkNotNullParameter(driver, "driver");
        ContractType contractType = driver.getContractType();
        // Both a missing contract type and a null name take the error path below.
        if (!(contractType == null || (name = contractType.name()) == null)) {
            return ((Single) this.fetcher.invoke(name)).map(ReturnReasonsExtractor.INSTANCE);
        }
        DriverMissingExpectedValue driverMissingExpectedValue = new DriverMissingExpectedValue();
        // justCallable hands the same exception instance to every subscriber of the returned
        // Single.
        java.util.concurrent.Callable errorSupplier = Functions.justCallable(driverMissingExpectedValue);
        return new SingleError<>(errorSupplier);
    }
}
