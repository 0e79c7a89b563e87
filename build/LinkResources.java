import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Builds the app's resources with aapt2 the way the Android Gradle plugin would:
 * each AAR's res/ is compiled (once, cached under the work folder), the app's src/main/res is
 * compiled, all are linked against an Android platform jar into one resource APK, and the R
 * classes are written from the linked symbols: the app's package holds every symbol, each AAR's
 * package the symbols of its own R.txt, and each package named in the packages file (the app's
 * modules that import R from their own package) the app's own symbols.
 *
 * Usage: LinkResources aarsDir workDir resDir manifest androidJar genDir apkOut packagesFile
 */
public class LinkResources {
    public static void main(String[] a) throws Exception {
        Path aars = Paths.get(a[0]), work = Paths.get(a[1]), res = Paths.get(a[2]), manifest = Paths.get(a[3]);
        String androidJar = a[4];
        Path gen = Paths.get(a[5]), apk = Paths.get(a[6]), packagesFile = Paths.get(a[7]);
        Files.createDirectories(work.resolve("flat"));

        List<String> overlays = new ArrayList<>();
        Map<String, Set<String>> libSymbols = new LinkedHashMap<>(); // package -> "type name"
        Set<String> libAll = new HashSet<>();
        List<Path> aarFiles;
        try (Stream<Path> s = Files.list(aars)) {
            aarFiles = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path aar : aarFiles) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = work.resolve("aar").resolve(name);
            Path flat = work.resolve("flat").resolve(name + ".zip");
            Path done = dir.resolve(".done");
            if (!Files.exists(done) || Files.getLastModifiedTime(done).compareTo(Files.getLastModifiedTime(aar)) < 0) {
                deleteTree(dir);
                Files.deleteIfExists(flat);
                unzip(aar, dir);
                if (Files.isDirectory(dir.resolve("res")) && hasFiles(dir.resolve("res"))) {
                    expandMacros(dir.resolve("res"));
                    run("aapt2", "compile", "--dir", dir.resolve("res").toString(), "-o", flat.toString());
                }
                Files.writeString(done, "");
            }
            if (Files.exists(flat)) overlays.add(flat.toString());
            Path rtxt = dir.resolve("R.txt");
            if (Files.exists(rtxt) && Files.size(rtxt) > 0) {
                String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
                Set<String> syms = libSymbols.computeIfAbsent(pkg, k -> new HashSet<>());
                for (String line : Files.readAllLines(rtxt)) {
                    String[] f = line.split(" ");
                    if (f.length >= 3) { syms.add(f[1] + " " + f[2]); libAll.add(f[1] + " " + f[2]); }
                }
            }
        }

        Path appFlat = work.resolve("flat").resolve("app.zip");
        Files.deleteIfExists(appFlat);
        run("aapt2", "compile", "--dir", res.toString(), "-o", appFlat.toString());

        // the parts' own values files (values/<kind>_<part>.xml) once more as the last overlay, so that
        // a value given there again replaces the shared files' one whatever order aapt2 read them in
        Path partRes = work.resolve("partres");
        deleteTree(partRes);
        List<Path> partFiles;
        try (Stream<Path> st = Files.walk(res)) {
            partFiles = st.filter(f -> f.getParent().getFileName().toString().startsWith("values")
                    && f.getFileName().toString().matches("[a-z]+_[a-z]+\\.xml")).collect(Collectors.toList());
        }
        for (Path f : partFiles) {
            Path copy = partRes.resolve(res.relativize(f));
            Files.createDirectories(copy.getParent());
            Files.copy(f, copy);
        }
        Path partFlat = work.resolve("flat").resolve("parts.zip");
        Files.deleteIfExists(partFlat);
        if (!partFiles.isEmpty()) run("aapt2", "compile", "--dir", partRes.toString(), "-o", partFlat.toString());

        Path rtxt = work.resolve("R.txt");
        List<String> link = new ArrayList<>(List.of("aapt2", "link", "-o", apk.toString(), "-I", androidJar,
                "--manifest", manifest.toString(), "--auto-add-overlay", "--output-text-symbols", rtxt.toString()));
        // libraries go in as overlays, in order, so that styleables two of them declare are merged;
        // the app's own resources come last and win
        for (String o : overlays) { link.add("-R"); link.add(o); }
        link.add("-R"); link.add(appFlat.toString());
        if (Files.exists(partFlat)) { link.add("-R"); link.add(partFlat.toString()); }
        // the app's assets (src/main/assets, beside res) go into the APK as they are
        Path assets = res.resolveSibling("assets");
        if (Files.isDirectory(assets)) { link.add("-A"); link.add(assets.toString()); }
        run(link.toArray(new String[0]));

        // symbols of the link: "type name" -> the R.txt line
        Map<String, String> all = new LinkedHashMap<>();
        for (String line : Files.readAllLines(rtxt)) {
            String[] f = line.split(" ", 4);
            if (f.length >= 4) all.put(f[1] + " " + f[2], line);
        }
        String appPkg = manifestPackage(manifest);
        writeR(gen, appPkg, all.values());
        for (Map.Entry<String, Set<String>> e : libSymbols.entrySet()) {
            if (e.getKey().equals(appPkg)) continue;
            List<String> lines = all.entrySet().stream().filter(x -> e.getValue().contains(x.getKey()))
                    .map(Map.Entry::getValue).collect(Collectors.toList());
            writeR(gen, e.getKey(), lines);
        }
        // the app's own symbols: those no AAR has, and those the app's res/ defines (some share a name with an AAR's)
        Set<String> defined = definedIn(res);
        List<String> own = all.entrySet().stream().filter(x -> !libAll.contains(x.getKey()) || defined.contains(x.getKey())
                        || x.getKey().startsWith("styleable ") && defined.contains("styleable " + x.getKey().substring(10).split("_")[0]))
                .map(Map.Entry::getValue).collect(Collectors.toList());
        for (String line : Files.readAllLines(packagesFile)) {
            String pkg = line.trim();
            if (pkg.isEmpty() || pkg.startsWith("#") || pkg.equals(appPkg) || libSymbols.containsKey(pkg)) continue;
            writeR(gen, pkg, own);
        }
    }

    /** "type name" of each resource that the files under res define, and each id they declare with @+id. */
    static Set<String> definedIn(Path res) throws IOException {
        Set<String> out = new HashSet<>();
        Pattern value = Pattern.compile("<(string|color|dimen|integer|bool|drawable|style|attr|declare-styleable|array|string-array|integer-array|plurals|fraction|item)\\b([^>]*?)\\bname=\"([^\"]+)\"([^>]*)>");
        Pattern itemType = Pattern.compile("type=\"(\\w+)\"");
        Pattern newId = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
        List<Path> files;
        try (Stream<Path> st = Files.walk(res)) {
            files = st.filter(Files::isRegularFile).collect(Collectors.toList());
        }
        for (Path f : files) {
            String dir = f.getParent().getFileName().toString().split("-")[0];
            String name = f.getFileName().toString();
            if (!dir.equals("values")) out.add(dir + " " + name.substring(0, name.indexOf('.') < 0 ? name.length() : name.indexOf('.')));
            if (!name.endsWith(".xml")) continue;
            String text = Files.readString(f, StandardCharsets.UTF_8);
            Matcher m = newId.matcher(text);
            while (m.find()) out.add("id " + m.group(1).replace('.', '_'));
            if (!dir.equals("values")) continue;
            m = value.matcher(text);
            while (m.find()) {
                String tag = m.group(1), type;
                if (tag.equals("item")) {
                    Matcher t = itemType.matcher(m.group(2) + m.group(4));
                    if (!t.find()) continue;
                    type = t.group(1);
                } else if (tag.equals("declare-styleable")) {
                    type = "styleable";
                } else if (tag.endsWith("array")) {
                    type = "array";
                } else {
                    type = tag;
                }
                out.add(type + " " + m.group(3).replace('.', '_'));
            }
        }
        return out;
    }

    /** Writes package.R from R.txt lines ("int type name value" / "int[] styleable name { ... }"). */
    static void writeR(Path gen, String pkg, Collection<String> lines) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : lines) {
            String[] f = line.split(" ", 4);
            StringBuilder b = types.computeIfAbsent(f[1], k -> new StringBuilder());
            b.append("    public static final ").append(f[0]).append(' ').append(f[2]).append(" = ")
                    .append(f[3]).append(";\n");
        }
        StringBuilder out = new StringBuilder("/* Written by build/LinkResources.java from the aapt2 link. */\n");
        if (!pkg.isEmpty()) out.append("package ").append(pkg).append(";\n\n");
        out.append("public final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet()) {
            out.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
        }
        out.append("}\n");
        Path file = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, out.toString());
    }

    static String manifestPackage(Path manifest) throws IOException {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (!m.find()) throw new IOException("no package in " + manifest);
        return m.group(1);
    }

    /** aapt2 of this machine predates <macro>: put each macro's value where it is used, drop the macros. */
    static void expandMacros(Path res) throws IOException {
        Pattern def = Pattern.compile("\\s*<macro name=\"([^\"]+)\">([^<]*)</macro>");
        Map<String, String> macros = new HashMap<>();
        List<Path> xmls;
        try (Stream<Path> s = Files.walk(res)) {
            xmls = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        for (Path p : xmls) {
            Matcher m = def.matcher(Files.readString(p, StandardCharsets.UTF_8));
            while (m.find()) macros.put(m.group(1), m.group(2));
        }
        if (macros.isEmpty()) return;
        Pattern use = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
        for (Path p : xmls) {
            String s = Files.readString(p, StandardCharsets.UTF_8);
            if (!s.contains("macro")) continue;
            s = def.matcher(s).replaceAll("");
            Matcher m = use.matcher(s);
            StringBuilder b = new StringBuilder();
            while (m.find()) {
                String v = "@macro/" + m.group(1);
                while (v.startsWith("@macro/")) v = macros.get(v.substring(7));
                m.appendReplacement(b, Matcher.quoteReplacement(v));
            }
            m.appendTail(b);
            Files.writeString(p, b.toString(), StandardCharsets.UTF_8);
        }
    }

    static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    static void unzip(Path zip, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                if (e.isDirectory() || !(n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml"))) continue;
                Path out = dir.resolve(n).normalize();
                if (!out.startsWith(dir)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        Files.createDirectories(dir);
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }

    static void run(String... cmd) throws IOException, InterruptedException {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // this aapt2 warns about chunk types it does not know in newer platform jars; that is noise
        String shown = Arrays.stream(out.split("\n")).filter(l -> !l.isBlank() && !l.contains("chunk type"))
                .collect(Collectors.joining("\n"));
        if (!shown.isEmpty()) System.err.println(shown);
        if (p.waitFor() != 0) throw new IOException(cmd[0] + " " + cmd[1] + " failed");
    }
}
