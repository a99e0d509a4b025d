package app.chat.ui3

/**
 * HomeScreenContent's name for the back-stack actions: the same merged lambda class as
 * ListFiller (each kind pushes one route singleton or pops the top entry; 1 and 9 pop, 4 pushes
 * SettingsRoute, 5 ProfileRoute, 0 MomentsRoute; AccountScreen's 6/7/8/9 and 17/18/19 fit too).
 */
typealias BackStackAction = ListFiller
