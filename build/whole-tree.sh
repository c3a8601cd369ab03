#!/usr/bin/env bash
# Tries to compile the whole tree, left-out files included, and prints every kotlinc and javac
# error, to count the gaps that remain. Not part of CI. Run from anywhere: bash build/whole-tree.sh
set -u
root=$(cd "$(dirname "$0")/.." && pwd)
cd "$root"
t=app/target; wt=${WT_OUT:-$root/$t/whole-tree}
mvn -B -q -f stubs/server/pom.xml install -DskipTests >/dev/null || exit 1
mvn -B -q -f build/kae/pom.xml process-resources dependency:build-classpath \
  -Dmdep.outputFile="$root/build/kae/target/kotlinc-cp.txt" >/dev/null || exit 1
mvn -B -f app/pom.xml generate-sources dependency:build-classpath \
  -DincludeScope=compile -Dmdep.outputFile="$root/$t/cp.txt" > "$root/$t/whole-tree-mvn.log" 2>&1 \
  || { grep -E 'error|ERROR' "$root/$t/whole-tree-mvn.log" | head -50; exit 1; }
mkdir -p "$wt/r" "$wt/kotlin" "$wt/java"
if [ ! -f "$wt/r/.done" ] || [ -n "$(find "$t/aapt/r" -newer "$wt/r/.done" -print -quit)" ]; then
  find "$t/aapt/r" -name '*.java' > "$wt/r-sources.txt"
  javac -nowarn -d "$wt/r" @"$wt/r-sources.txt" && touch "$wt/r/.done"
fi
cp="$wt/r:$(cat "$t/cp.txt"):$root/$t/classes"
find src/main/java stubs/android -name '*.kt' -o -name '*.java' | sort > "$wt/all-sources.txt"
echo "== kotlinc"
java -cp "$(tr : "\n" < build/kae/target/kotlinc-cp.txt | grep -v android-extensions | paste -sd:)" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
  -nowarn -no-stdlib -no-reflect -jvm-target 17 -d "$wt/kotlin" -cp "$cp" \
  -Xnullability-annotations=@android.annotation:warn -Xskip-metadata-version-check \
  -Xplugin="$root/build/kae/target/kotlin-android-extensions-relocated.jar" \
  -P plugin:org.jetbrains.kotlin.android:package=au.com.dortelio.us \
  -P "plugin:org.jetbrains.kotlin.android:variant=main;$root/src/main/res" \
  src/main/java stubs/android > "$wt/kotlinc.log" 2>&1; grep -E "(error|exception):" "$wt/kotlinc.log"
echo "== javac"
grep '\.java$' "$wt/all-sources.txt" > "$wt/java-sources.txt"
javac -nowarn -Xmaxerrs 100000 -Xmaxwarns 0 -proc:none -encoding UTF-8 -d "$wt/java" \
  -cp "$cp:$wt/kotlin" @"$wt/java-sources.txt" 2>&1 | grep -E '^[^ ].*error:|^[0-9]+ errors?$'
exit 0
