/*
 * Builds the app's runtime theme. CustomTheme loads a map from colour names to colours out of
 * resources, then registers factories that turn those colours into text ColorStateLists and into
 * background or icon Drawables. Views ask for a colour, a colour list or a drawable either by name
 * or by a small integer, which the private id tables translate into a name. Each colour-list or
 * drawable request runs its factory again, and the factory reads the colours map at that moment.
 * overrideColors replaces colours by name and then re-registers both factory maps.
 * createTintedDrawable supplies the tinted icon layers that several selector and layered factories
 * are built from.
 */
package uk.co.valroro.theme

import android.app.Application
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import kotlin.math.roundToInt
import top.defaults.drawabletoolbox.DrawableBuilder
import top.defaults.drawabletoolbox.StateListDrawableBuilder
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.camelToSnakeCase
import uk.co.valroro.feature.theme.ColorScheme
import uk.co.valroro.lib.color.devaluate

/**
 * changing resource tint, e.g. changing color of icons
 */
fun Application.createTintedDrawable(
    drawableRes: Int,
    color: Int,
    mode: PorterDuff.Mode? = null
): Drawable {
    // The !! throws if the resource cannot be loaded. newDrawable().mutate() gives a drawable with
    // its own state, so the tint set below does not spread to other drawables made from the same
    // resource. If the drawable has no constantState, the chain yields null.
    val mutated = AppCompatResources.getDrawable(this, drawableRes)!!
        .constantState?.newDrawable()?.mutate()
    // This is the fallback returned when mutated is null: an empty ShapeDrawable with no tint
    // applied, so the caller still gets a non-null Drawable.
    var drawable: Drawable = ShapeDrawable()
    if (mutated != null) {
        // The tint and the optional mode are set on the wrapped drawable, and that wrapped
        // drawable is the one returned.
        drawable = DrawableCompat.wrap(mutated)
        DrawableCompat.setTint(drawable, color)
        // When mode is null, the tint mode is left as it was. Among the callers in this file, only
        // stickerIcon passes a mode (MULTIPLY).
        mode?.let { DrawableCompat.setTintMode(drawable, it) }
    }
    return drawable
}

/**
 * This is the plain-function form of the extension above, taking the Application as its first
 * argument. On the JVM the extension compiles to a static method with the same parameter types, so
 * the JvmName keeps the two signatures apart.
 */
@JvmName("createTintedDrawableOf")
fun createTintedDrawable(context: Application, id: Int, color: Int, mode: PorterDuff.Mode? = null): Drawable =
    context.createTintedDrawable(id, color, mode)

/**
 * application is kept so that factories can load colour and drawable resources each time they run.
 * The standalone factory classes also read it as theme.application.
 */
class CustomTheme(internal val application: Application) {

    // Maps each colour name to an ARGB int. It is internal so the standalone factory classes can
    // read it. initColors puts the eleven base names in during construction, and nothing in this
    // class removes keys, so the !! lookups of those names succeed after construction.
    internal val colors = mutableMapOf<String, Int>()
    // Maps each name to a colour-list factory. initTextColorLists refills it, and
    // getColorStateList reaches it through textColorIds.
    private val textColorLists = mutableMapOf<String, ColorStateListFactory>()
    // Maps each name to a drawable factory. initShapes refills it, and it is reached either by
    // name or through shapeIds.
    private val shapeFactories = mutableMapOf<String, ShapeFactory>()

    // Kotlin runs property initialisers and init blocks in declaration order. The three maps above
    // are therefore ready here, but the id tables at the bottom of the class are not yet set, so
    // nothing called from this block may read them.
    init {
        initColors()
    }

    companion object

    // Loads the eleven base colours, then registers both factory maps. Registration itself reads
    // no colours; every factory looks its colours up each time it runs.
    private fun initColors() {
        // ContextCompat.getColor resolves each resource against the application's configuration at
        // construction time. Later changes reach this map only through overrideColors.
        colors["wall_background"] = ContextCompat.getColor(application, R.color.wall_background)
        colors["wall_text"] = ContextCompat.getColor(application, R.color.wall_text)
        colors["wall_detail"] = ContextCompat.getColor(application, R.color.wall_detail)
        colors["wall_tint"] = ContextCompat.getColor(application, R.color.wall_tint)

        // The post_* names feed most of the button, bubble, card and border shapes below, and all
        // the text colour lists except the archive filter list.
        colors["post_background"] = ContextCompat.getColor(application, R.color.post_background)
        colors["post_text"] = ContextCompat.getColor(application, R.color.post_text)
        colors["post_detail"] = ContextCompat.getColor(application, R.color.post_detail)
        colors["post_tint"] = ContextCompat.getColor(application, R.color.post_tint)

        // There is no top_bar_detail entry. Any lookup of that name would throw at its !!.
        colors["top_bar_background"] = ContextCompat.getColor(application, R.color.top_bar_background)
        colors["top_bar_text"] = ContextCompat.getColor(application, R.color.top_bar_text)
        colors["top_bar_tint"] = ContextCompat.getColor(application, R.color.top_bar_tint)

        initShapes()
        initTextColorLists()
    }

    // Each key is stored under the name camelToSnakeCase returns, and each value goes through
    // Color.parseColor. A value parseColor rejects throws IllegalArgumentException partway through
    // the loop, and any earlier keys stay replaced. A key that matches no base colour is added as
    // a new entry.
    fun overrideColors(colors: Map<String, String>) {
        for ((key, value) in colors) {
            this.colors[key.camelToSnakeCase()] = Color.parseColor(value)
        }

        // ColorScheme receives the map exactly as passed in, with the original keys and the string
        // values, not the converted ones.
        ColorScheme.addColors(colors)

        // Re-registers every factory, replacing the stored factory objects. It also gives
        // initShapes a fresh Density read from the application. Colour changes would reach the old
        // factories anyway, because the lambdas read colors whenever they run.
        initShapes()
        initTextColorLists()
    }

    // Registers six colour-list factories under the names that textColorIds points to. Each lambda
    // reads colors when create runs, so a list created after overrideColors carries the new
    // values.
    private fun initTextColorLists() {
        // ColorStateList picks the first state spec the view's state matches. An enabled view
        // therefore gets entry 0, post_tint, and a disabled view gets entry 1,
        // post_tint.devaluate(0.3f).
        val saveButtonColorStateList: ColorStateListFactory = createColorStateList {
            val states = arrayOf(
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_pressed)
            )

            // The colours line up with the four state specs by index. The arrays must stay the
            // same length, with the disabled entry second.
            val colors = intArrayOf(
                colors["post_tint"]!!,
                colors["post_tint"]!!.devaluate(0.3f),
                colors["post_tint"]!!,
                colors["post_tint"]!!
            )

            ColorStateList(states, colors)
        }

        // This has the same state layout and colours as the save button list. The only difference
        // is that post_tint is read once into intValue instead of four times.
        val postBottomColorStateList: ColorStateListFactory = createColorStateList {
            val states = arrayOf(
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_pressed)
            )

            val intValue = colors["post_tint"]!!
            val colors = intArrayOf(
                intValue,
                intValue.devaluate(0.3f),
                intValue,
                intValue
            )

            ColorStateList(states, colors)
        }

        // This differs from the save button list only in the disabled entry, which uses
        // devaluate(0.15f) instead of 0.3f.
        val nextButtonColorStateList: ColorStateListFactory = createColorStateList {
            val states = arrayOf(
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_pressed)
            )

            val colors = intArrayOf(
                colors["post_tint"]!!,
                colors["post_tint"]!!.devaluate(0.15f),
                colors["post_tint"]!!,
                colors["post_tint"]!!
            )

            ColorStateList(states, colors)
        }

        // Here a disabled view gets the transparent colour resource instead of a devaluated tint.
        // That resource is read from the application each time the list is created, so
        // overrideColors does not affect it.
        val commentSaveButtonColorStateList: ColorStateListFactory = createColorStateList {
            val states = arrayOf(
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_pressed)
            )

            val colors = intArrayOf(
                colors["post_tint"]!!,
                ContextCompat.getColor(application, R.color.transparent),
                colors["post_tint"]!!,
                colors["post_tint"]!!
            )

            ColorStateList(states, colors)
        }

        // This list is based on post_text rather than post_tint. An enabled view gets post_text,
        // and a disabled one gets post_text.devaluate(0.15f).
        val clearFiltersButtonColorStateList: ColorStateListFactory = createColorStateList {
            val states = arrayOf(
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_pressed)
            )

            val colors = intArrayOf(
                colors["post_text"]!!,
                colors["post_text"]!!.devaluate(0.15f),
                colors["post_text"]!!,
                colors["post_text"]!!
            )

            ColorStateList(states, colors)
        }

        // The selected spec comes before the enabled one. A selected view gets wall_background
        // even when it is also enabled, and an enabled view that is not selected gets wall_tint.
        val archiveFilterSelector: ColorStateListFactory = createColorStateList {
            val states = arrayOf(
                intArrayOf(android.R.attr.state_selected),
                intArrayOf(android.R.attr.state_enabled)
                )

            val colors = intArrayOf(colors["wall_background"]!!, colors["wall_tint"]!!)

            ColorStateList(states, colors)
        }

        // Each key must equal a value in textColorIds for getColorStateList to find it. Assigning
        // again on a later call replaces the factory, so each name keeps exactly one.
        textColorLists["post_button_text_color"] = postBottomColorStateList
        textColorLists["save_button_text_color"] = saveButtonColorStateList
        textColorLists["next_button_text_color"] = nextButtonColorStateList
        textColorLists["clear_filters_button_text_color"] = clearFiltersButtonColorStateList
        textColorLists["archive_filter_selected_text_color"] = archiveFilterSelector
        textColorLists["comment_save_button_text_color"] = commentSaveButtonColorStateList
    }

    // Registers every drawable factory. Every shapeIds name has one, and a few extra names are
    // reachable only by name. Each factory starts a new DrawableBuilder, or new tinted icons, on
    // every create and reads colors at that time. The density used for dp conversion is captured
    // once per initShapes call.
    private fun initShapes() {
        // Density(application) reads the display density and font scale from the context now.
        // Every dp value below is converted with it; for example, 5.dp at density 2.75 is 13.75
        // px, which roundToInt makes 14.
        val density = Density(application)

        // The builder chain is split in two: the colour-free calls come first, then the colour
        // calls, ending with e(). The result of e() is what the factory returns as its Drawable.
        val wallButton: ShapeFactory = createShapeFactory {
            val shapeDrawable = DrawableBuilder()
                .v()
                .o()
                .q()

            shapeDrawable
                .G(colors["wall_tint"]!!)
                .C(colors["wall_tint"]!!)
                .E(colors["wall_detail"]!!)
                .I(colors["wall_detail"]!!)
                .e()
        }

        val postButton: ShapeFactory = createShapeFactory {
            val shapeDrawable = DrawableBuilder()
                .v()
                .o()
                .q()

            shapeDrawable
                .G(colors["post_tint"]!!)
                .C(colors["post_tint"]!!)
                .I(colors["post_detail"]!!)
                .E(colors["post_detail"]!!)
                .e()
        }

        // j receives 5 dp in whole pixels. J receives a literal 1 here, whereas the standalone
        // factory classes pass 1 dp converted to pixels; at density 3 that is 1 against 3.
        val cancelRequest: ShapeFactory = createShapeFactory {
            DrawableBuilder()
                .v()
                .j((density.run { 5.dp.toPx() }).roundToInt())
                .C(colors["post_background"]!!)
                .G(colors["post_tint"]!!)
                .J(1)
                .e()
        }

        // This is cancelRequest without the G and J calls, and with post_tint instead of
        // post_background in C.
        val acceptRequest: ShapeFactory = createShapeFactory {
            DrawableBuilder()
                .v()
                .j((density.run { 5.dp.toPx() }).roundToInt())
                .C(colors["post_tint"]!!)
                .e()
        }

        // y and D receive the transparent colour resource, which is read from the application on
        // each create. Only C differs from eventButtonRoundCorners: post_tint here,
        // post_background there.
        val eventButtonFilledRoundCorners: ShapeFactory = createShapeFactory {
            val shapeDrawable = DrawableBuilder()
                .w(true)
                .y(ContextCompat.getColor(application, R.color.transparent))
                .v()
                .j((density.run { 5.dp.toPx() }).roundToInt())

            shapeDrawable
                .C(colors["post_tint"]!!)
                .G(colors["post_tint"]!!)
                .J(1)
                .D(ContextCompat.getColor(application, R.color.transparent))
                .e()
        }

        // G and J match the filled variant; C takes post_background, so this shape also follows
        // overrides of that colour.
        val eventButtonRoundCorners: ShapeFactory = createShapeFactory {
            val shapeDrawable = DrawableBuilder()
                .w(true)
                .y(ContextCompat.getColor(application, R.color.transparent))
                .v()
                .j((density.run { 5.dp.toPx() }).roundToInt())

            shapeDrawable
                .C(colors["post_background"]!!)
                .G(colors["post_tint"]!!)
                .J(1)
                .D(ContextCompat.getColor(application, R.color.transparent))
                .e()
        }

        // This shape reads only wall_tint, passed to C, with j given 5 dp in pixels.
        val profileRoundCorners: ShapeFactory = createShapeFactory {
            DrawableBuilder()
                .v()
                .j((density.run { 5.dp.toPx() }).roundToInt())
                .C(colors["wall_tint"]!!)
                .e()
        }

        // This is profileRoundCorners with the extra w(true), y and D calls. Both y and D receive
        // the transparent resource colour.
        val editProfileRoundCorners: ShapeFactory = createShapeFactory {
            DrawableBuilder()
                .w(true)
                .y(ContextCompat.getColor(application, R.color.transparent))
                .v()
                .j((density.run { 5.dp.toPx() }).roundToInt())
                .C(colors["wall_tint"]!!)
                .D(ContextCompat.getColor(application, R.color.transparent))
                .e()
        }

        // This is editProfileRoundCorners plus G(wall_tint) and J(1), with wall_background in C
        // instead of wall_tint.
        val editProfileRoundCornersBorder: ShapeFactory = createShapeFactory {
            val shapeDrawable = DrawableBuilder()
                .w(true)
                .y(ContextCompat.getColor(application, R.color.transparent))
                .v()
                .j((density.run { 5.dp.toPx() }).roundToInt())

            shapeDrawable
                .C(colors["wall_background"]!!)
                .G(colors["wall_tint"]!!)
                .J(1)
                .D(ContextCompat.getColor(application, R.color.transparent))
                .e()
        }

        // This is profileRoundCorners plus G(wall_tint) and J(1), with wall_background in C.
        val profileRoundCornersBorder: ShapeFactory = createShapeFactory {
            DrawableBuilder()
                .v()
                .j((density.run { 5.dp.toPx() }).roundToInt())
                .C(colors["wall_background"]!!)
                .G(colors["wall_tint"]!!)
                .J(1)
                .e()
        }

        // j receives 20 dp here, where most shapes use 5 dp; at density 2 that is 40 px against 10
        // px.
        val actionButtonOverlayRoundCorners: ShapeFactory = createShapeFactory {
            DrawableBuilder()
                .v()
                .j((density.run { 20.dp.toPx() }).roundToInt())
                .C(colors["post_tint"]!!)
                .e()
        }

        // This uses the same 20 dp value for j as actionButtonOverlayRoundCorners, together with
        // the post_background, post_tint and J(1) pattern.
        val cancelButtonOverlayRoundCornersBorder: ShapeFactory = createShapeFactory {
            DrawableBuilder()
                .v()
                .j((density.run { 20.dp.toPx() }).roundToInt())
                .C(colors["post_background"]!!)
                .G(colors["post_tint"]!!)
                .J(1)
                .e()
        }

        // This builds the same chain as acceptRequest, registered under a different name.
        val requestRoundCorners: ShapeFactory = createShapeFactory {
            DrawableBuilder()
                .v()
                .j((density.run { 5.dp.toPx() }).roundToInt())
                .C(colors["post_tint"]!!)
                .e()
        }

        // This builds the same chain as cancelRequest and callToActionBorderRound, registered
        // under its own name.
        val requestRoundCornersBorder: ShapeFactory = createShapeFactory {
            DrawableBuilder()
                .v()
                .j((density.run { 5.dp.toPx() }).roundToInt())
                .C(colors["post_background"]!!)
                .G(colors["post_tint"]!!)
                .J(1)
                .e()
        }

        // The chain matches actionButtonOverlayRoundCorners: 20 dp for j and post_tint in C.
        val fmProfileRoundPositive: ShapeFactory = createShapeFactory {
            DrawableBuilder()
                .v()
                .j((density.run { 20.dp.toPx() }).roundToInt())
                .C(colors["post_tint"]!!)
                .e()
        }

        // The chain matches cancelButtonOverlayRoundCornersBorder: 20 dp for j, post_background,
        // post_tint and J(1).
        val fmProfileRoundNegative: ShapeFactory = createShapeFactory {
            DrawableBuilder()
                .v()
                .j((density.run { 20.dp.toPx() }).roundToInt())
                .C(colors["post_background"]!!)
                .G(colors["post_tint"]!!)
                .J(1)
                .e()
        }

        // There is no j call here, unlike the other shapes that use the post_background or
        // wall_background, tint and J(1) pattern.
        val wallFilterButtonBorder: ShapeFactory = createShapeFactory {
            DrawableBuilder()
                .v()
                .C(colors["wall_background"]!!)
                .G(colors["wall_tint"]!!)
                .J(1)
                .e()
        }

        // This shape reads only wall_tint, passed to C, and has no j call.
        val wallFilterButtonSolid: ShapeFactory = createShapeFactory {
            val shapeDrawable = DrawableBuilder()
                .v()

            shapeDrawable
                .C(colors["wall_tint"]!!)
                .e()
        }

        // This is the only builder-based factory that reads a top_bar colour: top_bar_tint in C,
        // with 5 dp for j and the transparent resource colour in D.
        val saveButtonSelector: ShapeFactory = createShapeFactory {
            val shapeDrawable = DrawableBuilder()
                .v()

            shapeDrawable
                .C(colors["top_bar_tint"]!!)
                .j((density.run { 5.dp.toPx() }).roundToInt())
                .D(ContextCompat.getColor(application, R.color.transparent))
                .e()
        }

        // j receives 7 dp here, for example 7 px at density 1 or 21 px at density 3.
        val buttonGroupInfoRoundCorners: ShapeFactory = createShapeFactory {
            val shapeDrawable = DrawableBuilder()
                .v()

            shapeDrawable
                .C(colors["post_tint"]!!)
                .j((density.run { 7.dp.toPx() }).roundToInt())
                .D(ContextCompat.getColor(application, R.color.transparent))
                .e()
        }

        val callToActionBorderRound: ShapeFactory = createShapeFactory {
            DrawableBuilder()
                .v()
                .j((density.run { 5.dp.toPx() }).roundToInt())
                .C(colors["post_background"]!!)
                .G(colors["post_tint"]!!)
                .J(1)
                .e()
        }

        // y receives a fixed ARGB literal rather than a theme colour, so that value does not
        // follow overrideColors. Only C, post_background, changes with the theme.
        val postBackgroundRipple: ShapeFactory = createShapeFactory {
            val shapeDrawable = DrawableBuilder()
                .v()

            shapeDrawable
                .C(colors["post_background"]!!)
                .y(-4473925)
                .x()
                .e()
        }

        // The chain is the same as profileBadgeDrawable and navbarNotificationBubble, apart from
        // the dp value.
        val reviewRequestButton: ShapeFactory = createShapeFactory {
            val shapeDrawable = DrawableBuilder()
                .v()

            shapeDrawable
                .C(colors["post_tint"]!!)
                .j((density.run { 5.dp.toPx() }).roundToInt())
                .e()
        }

        // Creates three tinted icons on each create: the outline icon in post_detail as
        // unselected, the solid icon in post_tint as selected, and the outline icon in
        // post_detail.devaluate(0.3f) as pressed. The three are handed to StateListDrawableBuilder
        // in that order.
        val buttonLikeSelector: ShapeFactory = createShapeFactory {
            val unselected = application.createTintedDrawable(
                R.drawable.ic_bookmark_border_24px,
                colors["post_detail"]!!)

            val selected = application.createTintedDrawable(
                R.drawable.ic_bookmark_24px,
                colors["post_tint"]!!)

            val pressed = application.createTintedDrawable(
                R.drawable.ic_bookmark_border_24px,
                colors["post_detail"]!!.devaluate(0.3f))

            StateListDrawableBuilder()
                .c(unselected)
                .e(selected)
                .b(pressed)
                .a()
        }

        // j receives 20 dp, the same as the overlay and round profile shapes.
        val navbarNotificationBubble: ShapeFactory = createShapeFactory {
            val shapeDrawable = DrawableBuilder()
                .v()

            shapeDrawable
                .C(colors["post_tint"]!!)
                .j((density.run { 20.dp.toPx() }).roundToInt())
                .e()
        }

        // C takes post_background, so this shape follows that colour and no tint.
        val postActionButton: ShapeFactory = createShapeFactory {
            DrawableBuilder()
                .v()
                .C(colors["post_background"]!!)
                .j((density.run { 5.dp.toPx() }).roundToInt())
                .e()
        }

        val profileBadgeDrawable: ShapeFactory = createShapeFactory {
            val shapeDrawable = DrawableBuilder()
                .v()

            shapeDrawable
                .C(colors["post_tint"]!!)
                .j((density.run { 5.dp.toPx() }).roundToInt())
                .e()
        }

        // The unselected state uses the outline icon in top_bar_text and the selected state the
        // solid icon in top_bar_tint. The same pattern repeats for the notifications, profile,
        // menu and messages selectors below. These five factories are registered only by name and
        // have no shapeIds entry.
        val buttonHomeSelector: ShapeFactory = createShapeFactory {
            val unselected = application.createTintedDrawable(
                R.drawable.ic_home_outline_24px,
                colors["top_bar_text"]!!)

            val selected = application.createTintedDrawable(
                R.drawable.ic_home_solid_24px,
                colors["top_bar_tint"]!!)

            StateListDrawableBuilder()
                .c(unselected)
                .e(selected)
                .a()
        }

        val buttonNotificationsSelector: ShapeFactory = createShapeFactory {
            val unselected = application.createTintedDrawable(
                R.drawable.ic_notifications_outline_24px,
                colors["top_bar_text"]!!)

            val selected = application.createTintedDrawable(
                R.drawable.ic_notifications_solid_24px,
                colors["top_bar_tint"]!!)

            StateListDrawableBuilder()
                .c(unselected)
                .e(selected)
                .a()
        }

        val buttonProfileSelector: ShapeFactory = createShapeFactory {
            val unselected = application.createTintedDrawable(
                R.drawable.ic_profile_outline_24px,
                colors["top_bar_text"]!!)

            val selected = application.createTintedDrawable(
                R.drawable.ic_profile_solid_24px,
                colors["top_bar_tint"]!!)

            StateListDrawableBuilder()
                .c(unselected)
                .e(selected)
                .a()
        }

        val buttonMenuSelector: ShapeFactory = createShapeFactory {
            val unselected = application.createTintedDrawable(
                R.drawable.ic_menu_outline_24px,
                colors["top_bar_text"]!!)

            val selected = application.createTintedDrawable(
                R.drawable.ic_menu_solid_24px,
                colors["top_bar_tint"]!!)

            StateListDrawableBuilder()
                .c(unselected)
                .e(selected)
                .a()
        }

        val buttonMessagesSelector: ShapeFactory = createShapeFactory {
            val unselected = application.createTintedDrawable(
                R.drawable.ic_messages_outline_24px,
                colors["top_bar_text"]!!)

            val selected = application.createTintedDrawable(
                R.drawable.ic_messages_solid_24px,
                colors["top_bar_tint"]!!)

            StateListDrawableBuilder()
                .c(unselected)
                .e(selected)
                .a()
        }

        // Uses the same send icon twice: post_tint for the unselected state, and
        // post_tint.devaluate(0.15f) for the pressed state. There is no selected state.
        val buttonSendMessage: ShapeFactory = createShapeFactory {
            val unselected = application.createTintedDrawable(
                R.drawable.ic_send_24px,
                colors["post_tint"]!!)

            val pressed = application.createTintedDrawable(
                R.drawable.ic_send_24px,
                colors["post_tint"]!!.devaluate(0.15f))

            StateListDrawableBuilder()
                .c(unselected)
                .b(pressed)
                .a()
        }

        // Both states are built with DrawableBuilder rather than from icons. The unselected shape
        // gets wall_background, wall_tint and J(1); the selected shape gets only wall_tint in C.
        val selectorArchiveFilter: ShapeFactory = createShapeFactory {
            val unselected = DrawableBuilder()
                .v()
                .j((density.run { 5.dp.toPx() }).roundToInt())
                .C(colors["wall_background"]!!)
                .G(colors["wall_tint"]!!)
                .J(1)
                .e()

            val selected = DrawableBuilder()
                .v()
                .j((density.run { 5.dp.toPx() }).roundToInt())
                .C(colors["wall_tint"]!!)
                .e()

            StateListDrawableBuilder()
                .c(unselected)
                .e(selected)
                .a()
        }

        // Uses the plain-function createTintedDrawable with MULTIPLY. Both states take the white
        // colour resource, the unselected one through devaluate(0.6f). No theme colour is read, so
        // overrideColors leaves this drawable unchanged.
        val stickerIcon: ShapeFactory = createShapeFactory {
            val unselected = createTintedDrawable(
                context = application,
                id = R.drawable.ic_emoticon_24px,
                color = ContextCompat.getColor(application, R.color.white).devaluate(0.6f),
                PorterDuff.Mode.MULTIPLY
            )

            val selected = createTintedDrawable(
                context = application,
                id = R.drawable.ic_emoticon_24px,
                color = ContextCompat.getColor(application, R.color.white),
                PorterDuff.Mode.MULTIPLY
            )

            StateListDrawableBuilder()
                .c(unselected)
                .e(selected)
                .a()
        }

        // Like the other border shapes, but G takes post_detail rather than post_tint.
        val newGroupOnPostBorder: ShapeFactory = createShapeFactory {
            DrawableBuilder()
                .v()
                .j((density.run { 5.dp.toPx() }).roundToInt())
                .C(colors["post_background"]!!)
                .G(colors["post_detail"]!!)
                .J(1)
                .e()
        }

        // The circle shapes call u() where the others call v(). The colour,
        // post_text.devaluate(0.6f), is computed on each create.
        val circleCloseButton: ShapeFactory = createShapeFactory {
            val shapeDrawable = DrawableBuilder()
                .u()

            val color = colors["post_text"]!!.devaluate(0.6f)

            shapeDrawable
                .C(color)
                .e()
        }

        // G receives post_detail.devaluate(0.4f), computed on each create, alongside
        // post_background in C and J(1).
        val chatMessageOther: ShapeFactory = createShapeFactory {
            val shapeDrawable = DrawableBuilder()
                .v()

            shapeDrawable
                .C(colors["post_background"]!!)
                .j((density.run { 5.dp.toPx() }).roundToInt())
                .G(colors["post_detail"]!!.devaluate(0.4f))
                .J(1)
                .e()
        }

        // C receives post_tint.devaluate(0.15f). There is no G or J call, unlike chatMessageOther.
        val chatMessageSelf: ShapeFactory = createShapeFactory {
            val shapeDrawable = DrawableBuilder()
                .v()

            shapeDrawable
                .C(colors["post_tint"]!!.devaluate(0.15f))
                .j((density.run { 5.dp.toPx() }).roundToInt())
                .e()
        }

        val circleLike: ShapeFactory = createShapeFactory {
            DrawableBuilder()
                .u()
                .C(colors["post_tint"]!!)
                .e()
        }

        // Stacks a post_tint circle under the bubble icon tinted post_background, so the glyph
        // takes the background colour on top of the tint.
        val circleComment: ShapeFactory = createShapeFactory {
            val shapeDrawable = DrawableBuilder()
                .u()

            val circle = shapeDrawable
                .C(colors["post_tint"]!!)
                .e()

            val glyphDrawable = createTintedDrawable(
                application, R.drawable.ic_bubble_black_24px, colors["post_background"]!!
            )

            // LayerDrawable draws its layers in array order: index 0 (the circle) first, then
            // index 1 (the icon) on top. The setLayerInset indexes below depend on this order.
            val drawable = LayerDrawable(arrayOf(circle, glyphDrawable))

            // This is 6 dp in whole pixels, for example 18 px at density 3. On a 48 px square, the
            // icon then gets the 12 px square from 18 to 30.
            val inset = (density.run { (6).dp.toPx() }).roundToInt()

            // Layer 0 keeps the full bounds, and only layer 1 is inset.
            drawable.setLayerInset(0, 0, 0, 0, 0)
            drawable.setLayerInset(1, inset, inset, inset, inset)

            drawable
        }

        // This uses the same layering and 6 dp inset as circleComment. The bottom layer is the
        // drawable_button_background resource tinted post_detail, and the top layer is the camera
        // icon tinted post_background.
        val avatarPlaceholderPost: ShapeFactory = createShapeFactory {
            val backgroundDrawable = createTintedDrawable(
                context = application,
                id = R.drawable.drawable_button_background,
                color = colors["post_detail"]!!
            )

            val glyphDrawable = createTintedDrawable(
                context = application,
                id = R.drawable.ic_camera_alt_24px,
                color = colors["post_background"]!!
            )

            val inset = (density.run { (6).dp.toPx() }).roundToInt()

            val drawable = LayerDrawable(arrayOf(backgroundDrawable, glyphDrawable))

            drawable.setLayerInset(0, 0, 0, 0, 0)
            drawable.setLayerInset(1, inset, inset, inset, inset)

            drawable
        }

        // This is the wall version of avatarPlaceholderPost, with wall_detail under the camera
        // icon tinted wall_background.
        val avatarPlaceholderWall: ShapeFactory = createShapeFactory {
            val backgroundDrawable = createTintedDrawable(
                context = application,
                id = R.drawable.drawable_button_background,
                color = colors["wall_detail"]!!
            )

            val glyphDrawable = createTintedDrawable(
                context = application,
                id = R.drawable.ic_camera_alt_24px,
                color = colors["wall_background"]!!
            )

            val inset = (density.run { (6).dp.toPx() }).roundToInt()

            val drawable = LayerDrawable(arrayOf(backgroundDrawable, glyphDrawable))

            drawable.setLayerInset(0, 0, 0, 0, 0)
            drawable.setLayerInset(1, inset, inset, inset, inset)

            drawable
        }

        // This is the top bar version, with top_bar_text under the camera icon tinted
        // top_bar_background.
        val avatarPlaceholderTopBar: ShapeFactory = createShapeFactory {
            val backgroundDrawable = createTintedDrawable(
                context = application,
                id = R.drawable.drawable_button_background,
                color = colors["top_bar_text"]!!
            )

            val glyphDrawable = createTintedDrawable(
                context = application,
                id = R.drawable.ic_camera_alt_24px,
                color = colors["top_bar_background"]!!
            )

            val inset = (density.run { (6).dp.toPx() }).roundToInt()

            val drawable = LayerDrawable(arrayOf(backgroundDrawable, glyphDrawable))

            drawable.setLayerInset(0, 0, 0, 0, 0)
            drawable.setLayerInset(1, inset, inset, inset, inset)

            drawable
        }

        // This is the only border shape here that pairs wall_background with wall_detail.
        val registerUserInputBackground: ShapeFactory = createShapeFactory {
            DrawableBuilder()
                .v()
                .j((density.run { 5.dp.toPx() }).roundToInt())
                .C(colors["wall_background"]!!)
                .G(colors["wall_detail"]!!)
                .J(1)
                .e()
        }

        // This builds the same chain as linkPreviewBackground and filtersDropdown, each registered
        // under its own name.
        val inviteEditText: ShapeFactory = createShapeFactory {
            DrawableBuilder()
                .v()
                .j((density.run { 5.dp.toPx() }).roundToInt())
                .C(colors["post_background"]!!)
                .G(colors["post_detail"]!!)
                .J(1)
                .e()
        }

        val inviteCopyButton: ShapeFactory = createShapeFactory {
            DrawableBuilder()
                .v()
                .j((density.run { 5.dp.toPx() }).roundToInt())
                .C(colors["post_tint"]!!)
                .e()
        }

        val linkPreviewBackground: ShapeFactory = createShapeFactory {
            DrawableBuilder()
                .v()
                .j((density.run { 5.dp.toPx() }).roundToInt())
                .C(colors["post_background"]!!)
                .G(colors["post_detail"]!!)
                .J(1)
                .e()
        }

        // This builds the same chain as inviteCopyButton and thisWayUp.
        val updateUserButton: ShapeFactory = createShapeFactory {
            DrawableBuilder()
                .v()
                .j((density.run { 5.dp.toPx() }).roundToInt())
                .C(colors["post_tint"]!!)
                .e()
        }

        val thisWayUp: ShapeFactory = createShapeFactory {
            DrawableBuilder()
                .v()
                .j((density.run { 5.dp.toPx() }).roundToInt())
                .C(colors["post_tint"]!!)
                .e()
        }

        val filtersDropdown: ShapeFactory = createShapeFactory {
            DrawableBuilder()
                .v()
                .j((density.run { 5.dp.toPx() }).roundToInt())
                .C(colors["post_background"]!!)
                .G(colors["post_detail"]!!)
                .J(1)
                .e()
        }

        // C takes post_background and j takes 5 dp; there is no G or J call.
        val membersDirectoryCard: ShapeFactory = createShapeFactory {
            DrawableBuilder()
                .v()
                .j((density.run { 5.dp.toPx() }).roundToInt())
                .C(colors["post_background"]!!)
                .e()
        }

        // A name here is reachable by number only if a shapeIds value equals it. Registering a
        // name again on a later call replaces the earlier factory.
        shapeFactories["wall_button"] = wallButton
        shapeFactories["post_button"] = postButton
        shapeFactories["cancel_request_button"] = cancelRequest
        shapeFactories["accept_request_button"] = acceptRequest
        shapeFactories["event_filled_round_corners_button"] = eventButtonFilledRoundCorners
        shapeFactories["event_round_corners_button"] = eventButtonRoundCorners
        shapeFactories["fm_profile_round_button_positive"] = fmProfileRoundPositive
        shapeFactories["fm_profile_round_button_negative"] = fmProfileRoundNegative
        shapeFactories["wall_filter_border_button"] = wallFilterButtonBorder
        shapeFactories["wall_filter_solid_button"] = wallFilterButtonSolid
        shapeFactories["save_button_selector"] = saveButtonSelector
        shapeFactories["group_info_round_corners"] = buttonGroupInfoRoundCorners
        shapeFactories["call_to_action_border_round"] = callToActionBorderRound
        shapeFactories["post_background_ripple"] = postBackgroundRipple
        shapeFactories["btn_review_request"] = reviewRequestButton
        shapeFactories["btn_like_selector"] = buttonLikeSelector
        shapeFactories["navbar_notification_bubble"] = navbarNotificationBubble
        shapeFactories["post_action_button"] = postActionButton
        shapeFactories["home_button"] = buttonHomeSelector
        shapeFactories["notifications_button"] = buttonNotificationsSelector
        shapeFactories["profile_button"] = buttonProfileSelector
        shapeFactories["menu_button"] = buttonMenuSelector
        shapeFactories["messages_button"] = buttonMessagesSelector
        shapeFactories["selector_archive_filter"] = selectorArchiveFilter
        shapeFactories["sticker_icon"] = stickerIcon
        shapeFactories["new_group_on_post_border"] = newGroupOnPostBorder
        shapeFactories["circle_close_button"] = circleCloseButton
        shapeFactories["chat_bubble_other"] = chatMessageOther
        shapeFactories["chat_bubble_self"] = chatMessageSelf
        shapeFactories["send_message_button"] = buttonSendMessage
        shapeFactories["shape_profile_badge"] = profileBadgeDrawable

        shapeFactories["profile_round_corners_button_border"] = profileRoundCornersBorder
        shapeFactories["profile_round_corners_button"] = profileRoundCorners
        shapeFactories["edit_profile_round_corners_button"] = editProfileRoundCorners
        shapeFactories["edit_profile_round_corners_button_border"] = editProfileRoundCornersBorder

        shapeFactories["action_button_overlay_round"] = actionButtonOverlayRoundCorners
        shapeFactories["cancel_button_overlay_round_border"] = cancelButtonOverlayRoundCornersBorder
        shapeFactories["request_round_corners_button_border"] = requestRoundCornersBorder
        shapeFactories["request_round_corners_button"] = requestRoundCorners
        shapeFactories["circle_like"] = circleLike
        shapeFactories["circle_comment"] = circleComment

        shapeFactories["avatar_placeholder_post"] = avatarPlaceholderPost
        shapeFactories["avatar_placeholder_wall"] = avatarPlaceholderWall
        shapeFactories["avatar_placeholder_top_bar"] = avatarPlaceholderTopBar

        shapeFactories["register_input"] = registerUserInputBackground
        shapeFactories["link_preview_background"] = linkPreviewBackground
        shapeFactories["item_members_directory"] = membersDirectoryCard

        shapeFactories["invite_edit_text"] = inviteEditText
        shapeFactories["invite_copy_button"] = inviteCopyButton

        shapeFactories["update_user_button"] = updateUserButton
        shapeFactories["this_way_up"] = thisWayUp
        shapeFactories["filters_dropdown_background"] = filtersDropdown
    }

    // Wraps the lambda so that every create call runs it again. Nothing is cached, so each caller
    // gets a drawable from its own run.
    fun createShapeFactory(function: () -> Drawable): ShapeFactory {
        return object : ShapeFactory {
            override fun create(): Drawable = function()
        }
    }

    // Same wrapper as createShapeFactory, for colour lists: each create builds a new
    // ColorStateList.
    fun createColorStateList(function: () -> ColorStateList): ColorStateListFactory {
        return object : ColorStateListFactory {
            override fun create(): ColorStateList = function()
        }
    }

    // Looks up twice: resId to a name through colorIds, then the name to its colour. For example,
    // getColor(8) finds post_tint and returns the current post_tint, including any override. An id
    // outside 1 to 11 fails the first !! with a NullPointerException.
    fun getColor(resId: Int): Int {
        return colors[colorIds[resId]!!]!!
    }

    // The !! throws NullPointerException for a name with no entry. The eleven base names are put
    // in by the constructor, and overrideColors only adds to or replaces them.
    fun getColorValue(value: String): Int {
        return colors[value]!!
    }

    // The same lookup by colour name, under the names the views call it by
    fun getColor(value: String): Int = getColorValue(value)

    fun color(value: String): Int = getColorValue(value)

    fun colorFor(value: String): Int = getColorValue(value)

    fun resolveColor(value: String): Int = getColorValue(value)

    // The same lookup by numeric key (colorIds)
    fun resolveColor(resId: Int): Int = getColor(resId)

    fun colorAt(resId: Int): Int = getColor(resId)

    // Wraps the colour in a new ColorDrawable on each call. A later override does not change a
    // drawable that was already returned.
    fun getColorDrawable(value: String): Drawable {
        return ColorDrawable(getColorValue(value))
    }

    // Looks up the name through textColorIds, then create builds a new list; for example, 2 gives
    // archive_filter_selected_text_color. Ids outside 1 to 6 throw at the first !!.
    fun getColorStateList(resId: Int): ColorStateList {
        return textColorLists[textColorIds[resId]!!]!!.create()
    }

    // Looks up the name through shapeIds, then asks shapeFactories for a new drawable. Ids missing
    // from the table, namely 14, 18, 19, 26, 28, 35 to 37 and 53, and anything below 1 or above
    // 56, throw at the first !!.
    fun getShapeDrawable(resId: Int): Drawable {
        return shapeFactories[shapeIds[resId]!!]!!.create()
    }

    // Reaches every registered factory, including the five navigation selectors that have no
    // numeric id. An unregistered name throws NullPointerException.
    fun getShapeDrawableByName(value: String): Drawable {
        return shapeFactories[value]!!.create()
    }

    fun drawableForShape(value: String): Drawable = getShapeDrawableByName(value)

    // Numeric lookup keys for getColorStateList, getColor and getShapeDrawable
    private val textColorIds = mapOf(
        1 to "save_button_text_color",
        2 to "archive_filter_selected_text_color",
        3 to "comment_save_button_text_color",
        4 to "post_button_text_color",
        5 to "next_button_text_color",
        6 to "clear_filters_button_text_color"
    )

    // Ids 1 to 11 follow the order in which initColors loads the colours.
    private val colorIds = mapOf(
        1 to "wall_background",
        2 to "wall_text",
        3 to "wall_detail",
        4 to "wall_tint",

        5 to "post_background",
        6 to "post_text",
        7 to "post_detail",
        8 to "post_tint",

        9 to "top_bar_background",
        10 to "top_bar_text",
        11 to "top_bar_tint"
    )

    // Every value here has a factory registered in initShapes. An id added without registering its
    // name would make getShapeDrawable throw at the second !!.
    private val shapeIds = mapOf(
        1 to "wall_button",
        2 to "post_button",
        3 to "cancel_request_button",
        4 to "accept_request_button",
        5 to "profile_round_corners_button",
        6 to "fm_profile_round_button_positive",
        7 to "fm_profile_round_button_negative",
        8 to "wall_filter_border_button",
        9 to "wall_filter_solid_button",
        10 to "save_button_selector",
        11 to "group_info_round_corners",
        12 to "call_to_action_border_round",
        13 to "post_background_ripple",
        15 to "btn_review_request",
        16 to "btn_like_selector",
        17 to "navbar_notification_bubble",
        20 to "post_action_button",
        21 to "selector_archive_filter",
        22 to "sticker_icon",
        23 to "new_group_on_post_border",
        24 to "event_filled_round_corners_button",
        25 to "event_round_corners_button",
        27 to "profile_round_corners_button_border",
        29 to "chat_bubble_other",
        30 to "chat_bubble_self",
        31 to "send_message_button",
        32 to "circle_close_button",
        33 to "request_round_corners_button",
        34 to "request_round_corners_button_border",
        38 to "circle_like",
        39 to "circle_comment",
        40 to "avatar_placeholder_post",
        41 to "avatar_placeholder_wall",
        42 to "avatar_placeholder_top_bar",
        43 to "action_button_overlay_round",
        44 to "cancel_button_overlay_round_border",
        45 to "edit_profile_round_corners_button",
        46 to "edit_profile_round_corners_button_border",
        47 to "invite_edit_text",
        48 to "invite_copy_button",
        49 to "register_input",
        50 to "link_preview_background",
        51 to "update_user_button",
        52 to "this_way_up",
        54 to "filters_dropdown_background",
        55 to "item_members_directory",
        56 to "shape_profile_badge"
    )
}
