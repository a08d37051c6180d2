/*
 * Runs BuildScript once through BuildScriptStart on the working directory, so the repository's own
 * build.gradle and gradle/libs.versions.toml are what get checked. Every test then reads the one
 * static script built in @BeforeAll, and none of them changes it, so the tests can run in any
 * order. The expected versions 2.0.10 and 8.2.2 come from the catalog, so a catalog update must
 * also be made here.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import org.gradle.api.artifacts.repositories.ArtifactRepository;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Runs the script once, through the start, on this repository and its version catalog. */
class BuildScriptTest {

	private static BuildScript script;

	@BeforeAll
	static void runScript() {
		// An empty path made absolute is the JVM's working directory, so the tests must run from
		// the repository root for the build file and catalog to be found.
		script = BuildScriptStart.run(new File("").getAbsoluteFile());
	}

	@Test
	void buildscriptRepositoriesAreMavenCentralThenGoogle() {
		// MavenRepo and Google are Gradle's default names for the Maven Central and Google
		// repositories, and the list is compared in order.
		assertEquals(List.of("MavenRepo", "Google"),
				script.getBuildscript().getRepositories().stream().map(ArtifactRepository::getName).collect(Collectors.toList()));
	}

	@Test
	void classpathHasTheKotlinGradlePluginAtTheCatalogVersion() {
		assertEquals(List.of("org.jetbrains.kotlin:kotlin-gradle-plugin:2.0.10"),
				script.getBuildscript().getConfigurations().getByName("classpath").getDependencies().stream()
						.map(d -> d.getGroup() + ":" + d.getName() + ":" + d.getVersion()).collect(Collectors.toList()));
	}

	@Test
	void pluginRequestsHaveTheirIdsVersionsAndApplyFlags() {
		// Each request is rendered as id, version and apply flag, so the test checks both kapt's
		// true and the false on the other two.
		assertEquals(List.of("com.android.application 8.2.2 false", "org.jetbrains.kotlin.android 2.0.10 false",
				"org.jetbrains.kotlin.kapt 2.0.10 true"),
				StreamSupport.stream(script.getPluginRequests().spliterator(), false)
						.map(r -> r.getId() + " " + r.getVersion() + " " + r.isApply()).collect(Collectors.toList()));
	}

	@Test
	void startPrintsWhatTheScriptConfigured() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		BuildScriptStart.print(script, new PrintStream(out, true, StandardCharsets.UTF_8));
		List<String> lines = out.toString(StandardCharsets.UTF_8).lines().collect(Collectors.toList());
		// Two repositories, one classpath entry and three plugins; the repository lines are
		// matched only by prefix because each ends with its URL.
		assertEquals(6, lines.size());
		assertTrue(lines.get(0).startsWith("repository MavenRepo "), lines.get(0));
		assertTrue(lines.get(1).startsWith("repository Google "), lines.get(1));
		assertEquals(List.of("classpath org.jetbrains.kotlin:kotlin-gradle-plugin:2.0.10",
				"plugin com.android.application version 8.2.2 apply false",
				"plugin org.jetbrains.kotlin.android version 2.0.10 apply false",
				"plugin org.jetbrains.kotlin.kapt version 2.0.10 apply true"), lines.subList(2, 6));
	}
}
