/*
 * Prepares Android resources for a build that runs aapt1 and Robolectric without the Android SDK.
 * main reads key=value arguments, wipes the work and gen folders, unzips each AAR and copies its
 * classes.jar contents into the class output. It then copies each library's res into work,
 * rewrites the copy with sanitize so aapt1 accepts it, and runs one aapt package command over the
 * app's and the libraries' res folders, which writes R.java into gen and resources.ap_ and R.txt
 * into work. Last it writes the properties file Robolectric reads to find the manifest, the
 * resource apk and the app package.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step for an Android app built by Maven without the Android SDK (aapt1 + Robolectric).
 * Run with the JDK's single-file launcher:  java tools/AndroidResources.java key=value ...
 *
 *   aarFiles=DIR      .aar files (maven-dependency-plugin copy-dependencies, includeTypes=aar)
 *   aars=DIR          where each .aar is unzipped, one sub-folder per AAR
 *   classes=DIR       where each AAR's classes.jar is extracted (target/classes)
 *   testAarFiles=DIR, testAars=DIR, testClasses=DIR   optional, same for test-scope AARs
 *   manifest=FILE     the app's AndroidManifest.xml
 *   res=DIR           the app's res/ (public.xml pins ids)
 *   framework=APK     -I for aapt (Debian's framework-res.apk, API 29)
 *   aapt=PATH         aapt1 binary (default: aapt)
 *   work=DIR          scratch: sanitized library res copies, resources.ap_, R.txt
 *   gen=DIR           R.java output (app package + one R per library package with symbols)
 *   testConfig=FILE   com/android/tools/test_config.properties to write for Robolectric
 *   extraPackages=P:Q optional: more packages that get a copy of the R class (the app's own modules)
 */
public class AndroidResources {

    public static void main(String[] argv) throws Exception {
        Map<String, String> a = new HashMap<>();
        for (String s : argv) {
            // Each argument is split at its first '=', so a value may hold '=' (path=a=b gives key
            // path, value a=b); a later duplicate key wins, and an argument without '=' throws
            // StringIndexOutOfBoundsException.
            int i = s.indexOf('=');
            a.put(s.substring(0, i), s.substring(i + 1));
        }
        Path aars = Paths.get(a.get("aars"));
        Path work = Paths.get(a.get("work"));
        Path gen = Paths.get(a.get("gen"));
        // Both output folders are emptied first so R files or symbols from an earlier run cannot
        // survive into this one.
        deleteTree(work);
        deleteTree(gen);
        Files.createDirectories(work);
        Files.createDirectories(gen);

        // 1. unzip the AARs, then their classes.jar into the class output dir
        unzipAars(Paths.get(a.get("aarFiles")), aars);
        int jars = extractClasses(aars, Paths.get(a.get("classes")));
        // Test AARs are handled only when testAarFiles names an existing folder, and testAars and
        // testClasses must then be given too.
        if (a.containsKey("testAarFiles") && Files.isDirectory(Paths.get(a.get("testAarFiles")))) {
            unzipAars(Paths.get(a.get("testAarFiles")), Paths.get(a.get("testAars")));
            jars += extractClasses(Paths.get(a.get("testAars")), Paths.get(a.get("testClasses")));
        }

        // 2. library resources: copy, sanitize for aapt1, collect R packages
        List<String> cmd = new ArrayList<>(List.of(a.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
                "--auto-add-overlay",
                "-M", a.get("manifest"),
                "-I", a.get("framework"),
                "-J", gen.toString(),
                "-F", work.resolve("resources.ap_").toString(),
                "--output-text-symbols", work.toString(),
                "-S", a.get("res")));
        List<String> packages = new ArrayList<>();
        for (Path aar : subdirs(aars)) {
            Path res = aar.resolve("res");
            String pkg = manifestPackage(aar.resolve("AndroidManifest.xml"));
            Path rtxt = aar.resolve("R.txt");
            if (Files.isDirectory(res) && hasFiles(res)) {
                // The copy goes to work/lib-res/<aar folder> so sanitizing leaves the unzipped AAR
                // as shipped; a res holding only empty folders is not passed to aapt.
                Path copy = work.resolve("lib-res").resolve(aar.getFileName().toString());
                copyTree(res, copy);
                sanitize(copy);
                // Each library copy comes after the app's -S, and aapt1 gives the leftmost -S
                // precedence, so the app's resources win a name clash.
                cmd.add("-S");
                cmd.add(copy.toString());
            }
            // an R class for every library whose R.txt lists symbols (what AGP would generate)
            if (pkg != null && Files.exists(rtxt) && Files.size(rtxt) > 0 && !packages.contains(pkg)) {
                // A package is listed once even if several AARs share it; an AAR without a
                // manifest package or with a missing or empty R.txt gets no R class.
                packages.add(pkg);
            }
        }
        // These are appended without the duplicate check used for library packages.
        if (a.containsKey("extraPackages")) packages.addAll(List.of(a.get("extraPackages").split(":")));
        if (!packages.isEmpty()) {
            cmd.add("--extra-packages");
            cmd.add(String.join(":", packages));
        }
        // The command is saved before the framework check and the aapt run, so the failure
        // messages below can point at it.
        Files.write(work.resolve("aapt-command.txt"), List.of(String.join(" ", cmd)));
        if (!Files.exists(Paths.get(a.get("framework")))) {
            throw new IllegalStateException(a.get("framework") + " missing: apt-get install -y aapt android-framework-res");
        }
        Process p;
        try {
            p = new ProcessBuilder(cmd).inheritIO().start();
        } catch (IOException e) {
            throw new IllegalStateException("cannot run " + cmd.get(0) + ": apt-get install -y aapt android-framework-res", e);
        }
        int rc = p.waitFor();
        if (rc != 0) {
            throw new IllegalStateException("aapt failed (" + rc + "); command in " + work.resolve("aapt-command.txt"));
        }

        // 3. Robolectric build-system API (read by org.robolectric.internal.DefaultManifestFactory)
        Path cfg = Paths.get(a.get("testConfig"));
        Files.createDirectories(cfg.getParent());
        Properties props = new Properties();
        props.setProperty("android_merged_manifest", Paths.get(a.get("manifest")).toAbsolutePath().toString());
        props.setProperty("android_resource_apk", work.resolve("resources.ap_").toAbsolutePath().toString());
        // manifestPackage gives null when the app manifest has no package attribute, and
        // Properties rejects a null value with NullPointerException, so the manifest must declare
        // one.
        props.setProperty("android_custom_package", manifestPackage(Paths.get(a.get("manifest"))));
        try (OutputStream o = Files.newOutputStream(cfg)) {
            props.store(o, "written by tools/AndroidResources.java");
        }
        System.out.println("AndroidResources: " + jars + " AAR jars extracted, " + packages.size()
                + " library R packages, resource apk " + work.resolve("resources.ap_"));
    }

    // ---- aapt1 compatibility rewrites (aapt2-era AAR resources) ----
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(?:/>|>\\s*</id>)");
    /**
     * Matches only when format comes before name and the name has the android: prefix: <attr
     * format="string" name="android:text" becomes <attr name="android:text".
     */
    static final Pattern ATTR_FMT1 = Pattern.compile("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"");
    static final Pattern ITEM = Pattern.compile("<item\\b([^>]*)>");
    static final Pattern NAME = Pattern.compile("name=\"([^\"]+)\"");
    static final Pattern ID_REF = Pattern.compile("@\\+?id/([A-Za-z0-9_.]+)");

    /**
     * 1. values: <id name="x"/>  ->  <item type="id" name="x"/>            (aapt1 has no <id> tag)
     * 2. values: drop format= on <attr name="android:..."> in declare-styleable ("already defined")
     * 3. ids only referenced as @id/x before their @+id/x (forward refs) -> values/aapt1_ids.xml
     */
    static void sanitize(Path res) throws IOException {
        // TreeSet keeps both sets sorted and free of duplicates, so the generated ids file comes
        // out in the same order each run.
        Set<String> declared = new TreeSet<>(), referenced = new TreeSet<>();
        for (Path dir : subdirs(res)) {
            boolean values = dir.getFileName().toString().startsWith("values");
            for (Path f : files(dir)) {
                if (!f.toString().endsWith(".xml")) continue;
                String s = Files.readString(f, StandardCharsets.UTF_8);
                if (values) {
                    // Only tags whose single attribute is name match, as <id name="title"/> or <id
                    // name="title"></id>.
                    String t = ID_TAG.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>");
                    t = ATTR_FMT1.matcher(t).replaceAll("<attr name=\"$1\"");
                    if (!t.equals(s)) Files.writeString(f, t, StandardCharsets.UTF_8);
                    // Declarations come only from the plain values folder, not from qualified ones
                    // such as values-v21, and from the rewritten text so converted <id> tags
                    // count.
                    if (dir.getFileName().toString().equals("values")) {
                        Matcher m = ITEM.matcher(t);
                        while (m.find()) {
                            Matcher n = NAME.matcher(m.group(1));
                            if (m.group(1).contains("type=\"id\"") && n.find()) declared.add(n.group(1));
                        }
                    }
                }
                Matcher m = ID_REF.matcher(s);
                while (m.find()) referenced.add(m.group(1));
            }
        }
        // Each id referenced but not declared is written to values/aapt1_ids.xml; a layout using
        // @+id/title with no values item gives <item type="id" name="title"/>, and nothing is
        // written when every id is declared.
        referenced.removeAll(declared);
        if (!referenced.isEmpty()) {
            Path values = res.resolve("values");
            Files.createDirectories(values);
            StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
            for (String id : referenced) sb.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
            Files.writeString(values.resolve("aapt1_ids.xml"), sb.append("</resources>\n").toString());
        }
    }

    // ---- helpers ----
    static void unzipAars(Path files, Path out) throws IOException {
        // Emptying the target first means an AAR dropped from the input folder leaves no folder
        // behind.
        deleteTree(out);
        for (Path aar : files(files)) {
            if (!aar.toString().endsWith(".aar")) continue;
            String name = aar.getFileName().toString();
            // The folder name drops the four-character extension, so foo-1.0.aar unpacks into
            // foo-1.0.
            Path dir = out.resolve(name.substring(0, name.length() - 4));
            unzip(aar, dir);
        }
    }

    static void unzip(Path zip, Path out) throws IOException {
        Files.createDirectories(out);
        try (ZipInputStream z = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                Path t = out.resolve(e.getName()).normalize();
                // Entries whose normalized path falls outside out, such as ../x, are skipped.
                if (!t.startsWith(out)) continue;
                if (e.isDirectory()) {
                    Files.createDirectories(t);
                } else {
                    Files.createDirectories(t.getParent());
                    Files.copy(z, t, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /**
     * Returns the number of classes.jar files found, at most one per AAR folder; AARs go in sorted
     * order and REPLACE_EXISTING lets a later one overwrite a class at the same path.
     */
    static int extractClasses(Path aars, Path out) throws IOException {
        int n = 0;
        Files.createDirectories(out);
        for (Path aar : subdirs(aars)) {
            List<Path> jars = new ArrayList<>();
            if (Files.exists(aar.resolve("classes.jar"))) jars.add(aar.resolve("classes.jar"));
            for (Path jar : jars) {
                n++;
                try (ZipInputStream z = new ZipInputStream(Files.newInputStream(jar))) {
                    for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                        // Folders are made per file, so directory entries are not needed, and
                        // META-INF entries stay out of the class output.
                        if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
                        Path t = out.resolve(e.getName()).normalize();
                        if (!t.startsWith(out)) continue;
                        Files.createDirectories(t.getParent());
                        Files.copy(z, t, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
        return n;
    }

    /**
     * Takes the first package="..." in the file by regex, without parsing XML; null when the file
     * is missing or has no such attribute.
     */
    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    /**
     * A missing folder gives an empty list; sorting fixes the order of AARs and resource folders
     * between runs.
     */
    static List<Path> subdirs(Path d) throws IOException {
        if (!Files.isDirectory(d)) return List.of();
        try (Stream<Path> s = Files.list(d)) {
            return s.filter(Files::isDirectory).sorted().collect(Collectors.toList());
        }
    }

    /**
     * Unlike subdirs there is no existence check, so a missing folder makes Files.list throw.
     */
    static List<Path> files(Path d) throws IOException {
        try (Stream<Path> s = Files.list(d)) {
            return s.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
        }
    }

    static boolean hasFiles(Path d) throws IOException {
        try (Stream<Path> s = Files.walk(d)) {
            return s.anyMatch(Files::isRegularFile);
        }
    }

    /**
     * Files.walk lists a folder before its contents, so each target folder exists before files are
     * copied into it.
     */
    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                Path t = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(t);
                else Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path d) throws IOException {
        if (!Files.exists(d)) return;
        try (Stream<Path> s = Files.walk(d)) {
            // Paths are collected first and deleted in reverse sorted order, so each file and
            // subfolder goes before the folder holding it.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
