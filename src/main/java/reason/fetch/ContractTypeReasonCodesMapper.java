package reason.fetch;

import com.miroro.sparkdriver.data.model.ContractType;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.DriverMissingExpectedValue;

import r1.b.s;
import r1.b.b0.b.a.i;
import r1.b.b0.e.f.j;

import t1.m.b.l;
import t1.m.c.k;

public final class ContractTypeReasonCodesMapper<T, R> implements r1.b.a0.f {
    public final l fetcher;

    public ContractTypeReasonCodesMapper(l fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public final Object apply(Object o) {
        String name;
        Driver driver = (Driver) o;
        k.e(driver, "driver");
        ContractType contractType = driver.getContractType();
        // The name of the driver's contract type is the only input the fetcher gets.
        if (!(contractType == null || (name = contractType.name()) == null)) {
            return ((s) this.fetcher.invoke(name)).p(ReturnReasonsExtractor.INSTANCE);
        }
        // With no contract type, a DriverMissingExpectedValue is returned wrapped in objects
        // rather than thrown here.
        DriverMissingExpectedValue driverMissingExpectedValue = new DriverMissingExpectedValue();
        i errorSupplier = new i<>(driverMissingExpectedValue);
        j error = new j<>(errorSupplier);
        return error;
    }
}
