#!/usr/bin/env bash
# Gathers what the build compiles: src/main/java and the stand-ins in stubs/android, less every
# path (a file or a folder, relative to src/main/java) named in the left-out list.
# Usage: sources.sh <project root> <output dir> <left-out list>
set -euo pipefail
root=$1; out=$2; list=$3
rm -rf "$out"; mkdir -p "$out"
cp -r "$root/src/main/java/." "$out/"
[ -d "$root/stubs/android" ] && cp -r "$root/stubs/android/." "$out/"
{ grep -v '^\s*\(#\|$\)' "$list" || true; } | while read -r p; do rm -rf "${out:?}/$p"; done
