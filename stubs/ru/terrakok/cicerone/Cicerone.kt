// Stand-in for the Cicerone 3 navigation library (String screen keys), which no registry here
// serves: it pairs a Router, which turns calls into commands, with the NavigatorHolder that passes
// them to the navigator currently set.
package ru.terrakok.cicerone

class Cicerone<T : Router>(val router: T) {

    val navigatorHolder: NavigatorHolder
        get() = router.navigatorHolder

    /**
     * Cicerone's own create takes the router to use, or makes a plain Router when given none; this
     * one takes no router argument.
     */
    companion object {

        /**
         * Builds a new T through its constructor without arguments, so each Cicerone has its own
         * router and its own command buffer.
         */
        inline fun <reified T : Router> create(): Cicerone<T> =
                Cicerone(T::class.java.getDeclaredConstructor().newInstance())
    }
}
