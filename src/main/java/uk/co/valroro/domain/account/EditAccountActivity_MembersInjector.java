package uk.co.valroro.domain.account;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.disciple.core.repository.account.AccountRepository;

/**
 * Dagger calls this from the activity's injection path. It only assigns the field, so the
 * repository is null until injection has run.
 */
@QualifierMetadata
@DaggerGenerated
public final class EditAccountActivity_MembersInjector implements MembersInjector<EditAccountActivity> {
  /**
   * Writes straight into the field, so repository must not be private.
   */
  public static void injectRepository(EditAccountActivity instance,
      AccountRepository repository) {
    instance.repository = repository;
  }
}
