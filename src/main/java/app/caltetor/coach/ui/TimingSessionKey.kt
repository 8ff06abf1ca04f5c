package app.caltetor.coach.ui
