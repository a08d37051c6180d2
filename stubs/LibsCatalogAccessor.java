// Stand-in for the `libs` accessor that Gradle generates from gradle/libs.versions.toml: generating it
// needs a Gradle distribution's module layout, which an in-process Gradle from gradle-api lacks.
// It reads the catalog as Gradle does and walks the dotted path of each property over its aliases.
import groovy.lang.GroovyObjectSupport;
import groovy.lang.MissingPropertyException;

import java.util.List;

import org.gradle.api.artifacts.VersionCatalog;
import org.gradle.api.internal.artifacts.dsl.CapabilityNotationParser;
import org.gradle.api.internal.attributes.ImmutableAttributesFactory;
import org.gradle.api.internal.catalog.VersionCatalogView;
import org.gradle.api.internal.project.ProjectInternal;
import org.gradle.internal.management.DependencyResolutionManagementInternal;
import org.gradle.internal.management.VersionCatalogBuilderInternal;
import org.gradle.internal.service.ServiceRegistry;

public class LibsCatalogAccessor extends GroovyObjectSupport {

	private static final String PLUGINS = "plugins";

	private final VersionCatalog catalog;

	/** The dotted path walked so far; empty at `libs` itself. */
	private final String path;

	public LibsCatalogAccessor(ProjectInternal project) {
		ServiceRegistry services = project.getServices();
		VersionCatalogBuilderInternal builder = (VersionCatalogBuilderInternal) services.get(DependencyResolutionManagementInternal.class)
				.getVersionCatalogs().create("libs", b -> b.from(project.files("gradle/libs.versions.toml")));
		this.catalog = new VersionCatalogView(builder.build(), project.getProviders(), project.getObjects(),
				services.get(ImmutableAttributesFactory.class), services.get(CapabilityNotationParser.class));
		this.path = "";
	}

	private LibsCatalogAccessor(VersionCatalog catalog, String path) {
		this.catalog = catalog;
		this.path = path;
	}

	@Override
	public Object getProperty(String name) {
		String walked = path.isEmpty() ? name : path + "." + name;
		// Only the plugins prefix is split off here, so libs.versions and libs.bundles, which
		// Gradle's generated accessor serves, fall through to the library aliases and throw unless
		// some library alias starts with that word.
		boolean plugin = walked.startsWith(PLUGINS + ".");
		String alias = plugin ? walked.substring(PLUGINS.length() + 1) : walked;
		List<String> aliases = plugin ? catalog.getPluginAliases() : catalog.getLibraryAliases();
		if (aliases.contains(alias)) {
			return plugin ? catalog.findPlugin(alias).get() : catalog.findLibrary(alias).get();
		}
		if (walked.equals(PLUGINS) || aliases.stream().anyMatch(each -> each.startsWith(alias + "."))) {
			return new LibsCatalogAccessor(catalog, walked);
		}
		throw new MissingPropertyException("Could not get unknown property 'libs." + walked + "': the version catalog "
				+ "has no " + (plugin ? "plugin" : "library") + " alias '" + alias + "' nor any under it", name, LibsCatalogAccessor.class);
	}
}
