package app.caltetor.coach

import android.content.ContentProvider
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric

/**
 * Robolectric does not create the ContentProviders that the manifest declares (a device does, before
 * Application.onCreate). Libraries that initialise themselves from a provider (here Compose Multiplatform
 * resources' AndroidContextProvider) need it, so this rule creates every provider of the manifest.
 * Order it before the rule that launches the activity.
 */
class ManifestProvidersRule : ExternalResource() {
    override fun before() {
        // WorkManager is a process singleton that a second start-up would refuse to initialise again.
        androidx.work.impl.WorkManagerImpl.setDelegate(null)
        val ctx = ApplicationProvider.getApplicationContext<android.app.Application>()
        val info = ctx.packageManager.getPackageInfo(ctx.packageName, PackageManager.GET_PROVIDERS)
        for (p in info.providers.orEmpty()) {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(p.name) as Class<out ContentProvider>
            // The manifest's own ProviderInfo, so FileProvider sees its grantUriPermissions and paths.
            Robolectric.buildContentProvider(cls).create(p)
        }
    }
}
