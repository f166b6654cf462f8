/*
 * Wraps the view model's getVerify call as a suspending function object.
 */
package app.money

class WithdrawFetchVerifyCoroutine(private val viewModel: WithdrawViewModel2) : suspend () -> Unit {

    override suspend fun invoke() {
        viewModel.getVerify()
    }
}
