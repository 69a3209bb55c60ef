package app.agenda

/**
 * The users' repository under the name the user-attachments provider
 * (app/inbox/ui/ServiceProvider) gives it: the signed-in user and the attachments of the profile.
 */
interface AttachmentsRepository : UserRepository
