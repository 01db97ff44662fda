/*
 * Renders a post's author header by inflating a layout of name, avatar, date, group and icon views
 * and filling them from AuthorData pushed by AuthorWidgetVM. bind first releases any previous view
 * model, then observes the new one's authorData with dataObserver and binds the avatar sub-widget
 * to its avatarVm. release undoes both steps. Taps on the name go through the view model's avatar
 * click path, and taps on the group name go through its author click path.
 */
package uk.co.valroro.widgets.author

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import uk.co.valroro.disciple.R
import uk.co.valroro.kernel.Widget
import uk.co.valroro.widgets.avatar.AvatarWidget

class AuthorWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RelativeLayout(context, attrs, defStyle), Widget<AuthorWidgetVM> {

    /* Custom Accessors */

    override var vm: AuthorWidgetVM? = null

    /* Subordinates */

    val nameView: TextView

    val avatarWidget: AvatarWidget

    private val publishedInView: TextView

    private val groupNameView: TextView

    private val verifiedIcon: View

    private val sponsoredIcon: View

    /**
     * Kept as a field so that release removes the same observer instance that bind registered.
     */
    val dataObserver = Observer<AuthorData> { setAuthor(it) }

    /* Initialiser */

    init {
        LayoutInflater.from(context).inflate(R.layout.X1, this, true)

        publishedInView = findViewById(R.id.sa)
        groupNameView = findViewById(R.id.ta)
        verifiedIcon = findViewById(R.id.va)
        sponsoredIcon = findViewById(R.id.wa)

        /* Name */

        nameView = findViewById(R.id.w8)
        nameView.setOnClickListener { vm?.onAvatarClick() }

        /* Avatar */

        avatarWidget = findViewById(R.id.v8)

        groupNameView.setOnClickListener { vm?.onAuthorClick() }
    }

    /* Callbacks */

    private fun setAuthor(data: AuthorData?) {

        // A null emission leaves every view unchanged.
        data?.run {

            nameView.text = this.name

            publishedInView.text = this.publishedIn

            groupName?.let { group ->
                groupNameView.text = group
                // The group name and the sponsored icon are both hidden when sponsored is true,
                // and shown when it is false or null.
                groupNameView.visibility = if (this.sponsored == true) View.GONE else View.VISIBLE
                sponsoredIcon.visibility = if (this.sponsored == true) View.GONE else View.VISIBLE
            } ?: run {
                // Posts with no group name hide both views, whatever the sponsored flag says.
                groupNameView.visibility = View.GONE
                sponsoredIcon.visibility = View.GONE
            }

            publishedInView.visibility = if (this.sponsored == true) View.GONE else View.VISIBLE

            verifiedIcon.visibility = if (this.sponsored != true) View.GONE else View.VISIBLE

            // At most three badges are shown next to the name
            if (this.badgesEnabled) {
                this.badges
            } else {
                // Null skips the let block, so badges set by an earlier emission stay on nameView.
                null
            }?.let {
                nameView.setBadges(it.take(3), 11f)
            }
        }
    }

    /* Binder */
    override fun release() {
        // This runs before vm is cleared, because the observer can only be reached through the old
        // view model.
        vm?.authorData?.removeObserver(dataObserver)
        avatarWidget.release()
        vm = null
    }

    override fun bind(owner: LifecycleOwner, vm: AuthorWidgetVM) {

        // Detaching the earlier view model first means a reused widget stops receiving its
        // previous author's data.
        this.release()

        this.vm = vm.apply {
            this.authorData.observe(owner, dataObserver)
        }

        avatarWidget.bind(owner, vm.avatarVm)
    }

}
