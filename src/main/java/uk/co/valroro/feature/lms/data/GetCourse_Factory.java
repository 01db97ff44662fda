/*
 * Produces GetCourse from a Retrofit client, the CourseDto.Mapper and a BillingClientRx.Factory.
 * get() reads each Provider and passes the values to newInstance, which calls the GetCourse
 * constructor. No value is kept between calls.
 */
package uk.co.valroro.feature.lms.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.lib.billingclient.BillingClientRx;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GetCourse_Factory implements Factory<GetCourse> {
    private final Provider<BillingClientRx.Factory> billingClientFactoryProvider;
    private final Provider<CourseDto.Mapper> courseMapperProvider;
    private final Provider<Retrofit> retrofitProvider;

    /**
     * Each Provider is asked only inside this method. A dependency that cannot be supplied
     * therefore fails here, when a GetCourse is requested, not when the factory is created.
     */
    @Override // javax.inject.Provider
    public GetCourse get() {
        return newInstance(this.retrofitProvider.get(), this.courseMapperProvider.get(), this.billingClientFactoryProvider.get());
    }

    public GetCourse_Factory(Provider<Retrofit> provider, Provider<CourseDto.Mapper> provider2, Provider<BillingClientRx.Factory> provider3) {
        this.retrofitProvider = provider;
        this.courseMapperProvider = provider2;
        this.billingClientFactoryProvider = provider3;
    }

    public static GetCourse_Factory create(Provider<Retrofit> provider, Provider<CourseDto.Mapper> provider2, Provider<BillingClientRx.Factory> provider3) {
        return new GetCourse_Factory(provider, provider2, provider3);
    }

    public static GetCourse newInstance(Retrofit retrofit, CourseDto.Mapper mapper, BillingClientRx.Factory factory) {
        return new GetCourse(retrofit, mapper, factory);
    }
}
