/*
 * Reads the userName argument of the host fragment, throwing if the arguments or that string are
 * missing.
 */
package app.profile.feed

internal class UserNameProvider(
    private val host: ProfileHostFragment
) : () -> String {

    override fun invoke(): String {
        return host.arguments?.getString("userName")!!
    }
}
