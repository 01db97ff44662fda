/*
 * Builds EventMapper objects from three dependencies: an ImageMapper, an EventButtonMapper and the
 * Mapper nested in TimeZoneDto. create() and the constructor leave the providers untouched. get()
 * resolves all three in declaration order, and newInstance passes them to the EventMapper
 * constructor, giving a new mapper on each call.
 */
package uk.co.valroro.disciple.core.repository.events;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.service.events.dto.TimeZoneDto;
import uk.co.valroro.feature.image.data.ImageMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EventMapper_Factory implements Factory<EventMapper> {
  private final Provider<ImageMapper> imageMapperProvider;

  private final Provider<EventButtonMapper> eventButtonMapperProvider;

  /**
   * The bound type is the nested TimeZoneDto.Mapper class, so whatever supplies this provider must
   * offer that exact nested type.
   */
  private final Provider<TimeZoneDto.Mapper> timeZoneMapperProvider;

  public EventMapper_Factory(Provider<ImageMapper> imageMapperProvider,
      Provider<EventButtonMapper> eventButtonMapperProvider,
      Provider<TimeZoneDto.Mapper> timeZoneMapperProvider) {
    this.imageMapperProvider = imageMapperProvider;
    this.eventButtonMapperProvider = eventButtonMapperProvider;
    this.timeZoneMapperProvider = timeZoneMapperProvider;
  }

  @Override
  public EventMapper get() {
    return newInstance(imageMapperProvider.get(), eventButtonMapperProvider.get(), timeZoneMapperProvider.get());
  }

  public static EventMapper_Factory create(Provider<ImageMapper> imageMapperProvider,
      Provider<EventButtonMapper> eventButtonMapperProvider,
      Provider<TimeZoneDto.Mapper> timeZoneMapperProvider) {
    return new EventMapper_Factory(imageMapperProvider, eventButtonMapperProvider, timeZoneMapperProvider);
  }

  /**
   * Parameters match the EventMapper constructor by position: image mapper, then button mapper,
   * then time-zone mapper.
   */
  public static EventMapper newInstance(ImageMapper imageMapper,
      EventButtonMapper eventButtonMapper, TimeZoneDto.Mapper timeZoneMapper) {
    return new EventMapper(imageMapper, eventButtonMapper, timeZoneMapper);
  }
}
