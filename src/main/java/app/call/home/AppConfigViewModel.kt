/*
 * Activity-scoped view model whose oneShotResultLiveData signals ad and app config reloads.
 */
package app.call.home

import app.base2.BaseViewModel

class AppConfigViewModel : BaseViewModel()
