/*
 * Declares a view model that adds nothing to its base view model.
 */
package app.social

import app.base2.BaseViewModel

class EmptyViewModel : BaseViewModel() {

}
