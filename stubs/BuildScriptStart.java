// Stand-in for Gradle's launcher, which gradle-api does not serve: it builds the project in-process
// with ProjectBuilder, gives it the version catalog `libs`, runs BuildScript on it and prints what
// the script configured.
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;

import org.gradle.api.artifacts.Dependency;
import org.gradle.api.artifacts.repositories.ArtifactRepository;
import org.gradle.api.artifacts.repositories.UrlArtifactRepository;
import org.gradle.api.initialization.dsl.ScriptHandler;
import org.gradle.api.internal.project.ProjectInternal;
import org.gradle.groovy.scripts.TextResourceScriptSource;
import org.gradle.internal.file.RelativeFilePathResolver;
import org.gradle.internal.resource.UriTextResource;
import org.gradle.plugin.management.internal.PluginRequestInternal;
import org.gradle.testfixtures.ProjectBuilder;

public class BuildScriptStart {

	/** Runs the script on the project in the given folder, or in the current one. */
	public static void main(String[] args) throws IOException {
		print(run(new File(args.length > 0 ? args[0] : ".").getCanonicalFile()), System.out);
	}

	public static BuildScript run(File folder) {
		ProjectInternal project = (ProjectInternal) ProjectBuilder.builder()
				.withProjectDir(folder)
				.withGradleUserHomeDir(new File(folder, "target/gradle-user-home"))
				.build();
		project.getExtensions().add("libs", new LibsCatalogAccessor(project));
		BuildScript script = new BuildScript();
		script.setScriptSource(new TextResourceScriptSource(UriTextResource.from("build file",
				new File(folder, "build.gradle"), project.getServices().get(RelativeFilePathResolver.class))));
		script.init(project, project.getServices());
		script.run();
		return script;
	}

	public static void print(BuildScript script, PrintStream out) {
		ScriptHandler buildscript = script.getBuildscript();
		for (ArtifactRepository repository : buildscript.getRepositories()) {
			out.println("repository " + repository.getName() + " " + ((UrlArtifactRepository) repository).getUrl());
		}
		for (Dependency dependency : buildscript.getConfigurations().getByName(ScriptHandler.CLASSPATH_CONFIGURATION).getDependencies()) {
			out.println("classpath " + dependency.getGroup() + ":" + dependency.getName() + ":" + dependency.getVersion());
		}
		for (PluginRequestInternal request : script.getPluginRequests()) {
			out.println("plugin " + request.getId() + " version " + request.getVersion() + " apply " + request.isApply());
		}
	}
}
