/*
 * Runs a Gradle project script that applies a buildscript block and then a plugins block through
 * Groovy dynamic call sites. run() takes the shared static call-site array, whose slots 0 and 1
 * are bound to "buildscript" and "plugins", and invokes each on this script with a closure. The
 * array is built lazily, handed to Instrumented.groovyCallSites, and held behind a soft reference
 * so it can be reclaimed and rebuilt.
 */
import groovy.lang.MetaClass;

import java.lang.ref.SoftReference;

import org.codehaus.groovy.reflection.ClassInfo;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.callsite.CallSiteArray;
import org.gradle.api.internal.project.ProjectScript;
import org.gradle.internal.classpath.Instrumented;
import org.gradle.internal.UncheckedException;
import org.gradle.internal.scripts.ScriptOrigin;

public class BuildScript extends ProjectScript implements ScriptOrigin {

	private static final String originalClassName = "_BuildScript_";

	private static final String signature = "41a1b66148f299ccb81722da872b4be0";

	private static ClassInfo $staticClassInfo;

	public static transient boolean __$stMC;

	private static SoftReference $callSiteArray;

	public String getOriginalClassName() {
		return originalClassName;
	}

	public String getContentHash() {
		return signature;
	}

	public BuildScript() {
		// Builds the call-site array up front so run() finds it ready.
		$getCallSiteArray();
	}

	public Object run() {
		try {
			CallSite[] sites = $getCallSiteArray();
			sites[0].callCurrent(this, new BuildScriptRunClosure1(this, this));
			// The integer 13 goes to the plugins call ahead of the closure, and that call's result
			// becomes run's result.
			return sites[1].callCurrent(this, 13, new BuildScriptRunClosure2(this, this));
		} catch (Throwable failure) {
			// Any failure from either call is rethrown unchecked, so run need not declare
			// Throwable.
			throw UncheckedException.throwAsUncheckedException(failure);
		}
	}

	protected MetaClass $getStaticMetaClass() {
		// Subclasses get their own meta class, and only the exact class uses the cached ClassInfo.
		if (this.getClass() != BuildScript.class) {
			return ScriptBytecodeAdapter.initMetaClass(this);
		} else {
			ClassInfo info = $staticClassInfo;
			if (info == null) {
				// Concurrent first calls may each look the info up; the last write wins.
				info = $staticClassInfo = ClassInfo.getClassInfo(this.getClass());
			}

			return info.getMetaClass();
		}
	}

	private static void $createCallSiteArray_1(String[] names) {
		names[0] = "buildscript";
		names[1] = "plugins";
	}

	private static CallSiteArray $createCallSiteArray() {
		// The array size must equal the number of names set below, and each index matches a
		// sites[] slot used in run.
		String[] names = new String[2];
		$createCallSiteArray_1(names);
		return new CallSiteArray(BuildScript.class, names);
	}

	// Call sites are held softly and rebuilt, instrumented, once collected.
	private static CallSite[] $getCallSiteArray() {
		CallSiteArray array;
		// get() is read once into array, so a collection between the check and the use cannot
		// yield null.
		if ($callSiteArray == null || (array = (CallSiteArray) $callSiteArray.get()) == null) {
			array = $instrumentedCallSiteArray();
			$callSiteArray = new SoftReference<>(array);
		}

		return array.array;
	}

	private static CallSiteArray $instrumentedCallSiteArray() {
		CallSiteArray array = $createCallSiteArray();
		Instrumented.groovyCallSites(array);
		return array;
	}
}
