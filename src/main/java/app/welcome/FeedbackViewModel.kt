/*
 * Empty view model whose inherited one-shot LiveData receives feedback submission results.
 */
package app.welcome

import app.base2.BaseViewModel

class FeedbackViewModel : BaseViewModel() {

}
