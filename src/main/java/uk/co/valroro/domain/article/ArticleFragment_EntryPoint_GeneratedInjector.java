/*
 * Declares the fragment-level injection hook. Hilt_ArticleFragment_EntryPoint.inject casts the
 * FragmentComponent to this type so that injectArticleFragment can fill ArticleFragment's fields.
 */
package uk.co.valroro.domain.article;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = ArticleFragment.class
)
public interface ArticleFragment_EntryPoint_GeneratedInjector {
  void injectArticleFragment(ArticleFragment.EntryPoint articleFragment);
}
