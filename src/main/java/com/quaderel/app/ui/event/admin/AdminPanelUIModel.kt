package com.quaderel.app.ui.event.admin

/**
 * States of the admin panel screen. The panel binds no view to them yet.
 */
sealed class AdminPanelUIModel
