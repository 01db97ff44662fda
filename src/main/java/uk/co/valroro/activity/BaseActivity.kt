/*
 * Gives each activity that extends it a base context wrapped first for locale and then for a
 * custom theme, with the player menu item and banner anchor hooks registered inside the theme
 * wrapper's block.
 */
package uk.co.valroro.activity

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import uk.co.valroro.feature.folder.ui.FolderPlayerMenuItemInflator
import uk.co.valroro.feature.locale.wrapWithLocale
import uk.co.valroro.feature.theme.wrapWithCustomTheme
import uk.co.valroro.lib.design.banner.BannerAnchorLayoutInterceptor

open class BaseActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(
            newBase.wrapWithLocale().wrapWithCustomTheme {
                with(FolderPlayerMenuItemInflator) { attachPlayerMenuItem() }
                with(BannerAnchorLayoutInterceptor) { install() }
            }
        )
    }
}
